/*
 * Shows, in a dialog on the render thread, the message of an exception thrown by RankUpdateTask.
 */
package unnamed;

final class RankUpdateErrorRunnable implements Runnable {
    final RankUpdateTask task;
    private final Exception error;

    RankUpdateErrorRunnable(RankUpdateTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        MessageDialog.show(error.getMessage());
    }
}
