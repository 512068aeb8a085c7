package unnamed;

/**
 * Work that an AsyncWaitThread runs off the render thread.
 */
public interface Task {
	void execute();
}
