package unnamed;

/**
 * Told of each key released on an update dialog.
 */
public interface KeyListener {
    boolean onKeyUp(int keyCode);
}
