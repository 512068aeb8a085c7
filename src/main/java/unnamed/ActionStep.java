package unnamed;

/**
 * One step that a queue runs in turn.
 */
public interface ActionStep
{

    void execute();
}
