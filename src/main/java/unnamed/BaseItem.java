package unnamed;

/**
 * Base of the framework's queued items.
 */
public abstract class BaseItem {
}
