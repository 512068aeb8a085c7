package unnamed;

/**
 * A button's action. The update dialogs fire onAction(); the actions that UpdateHintActivity hands
 * them implement onCancel(). Each method hands on to the other, so an implementer overrides one.
 */
public interface ActionListener {
    default void onAction() {
        onCancel();
    }

    default void onCancel() {
        onAction();
    }
}
