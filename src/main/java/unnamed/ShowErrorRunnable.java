/*
 * Posted by LoadRankTask on failure; shows the exception's message in a MessageDialog on the
 * render thread.
 */
package unnamed;

final class ShowErrorRunnable implements Runnable {
    final LoadRankTask task;
    private final Exception error;

    ShowErrorRunnable(LoadRankTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        MessageDialog.show(error.getMessage());
    }
}
