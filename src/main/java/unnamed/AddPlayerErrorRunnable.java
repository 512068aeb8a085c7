/*
 * Shows the message of a failed ranking registration in a dialog, as posted by AddPlayerTask so it
 * opens on the render thread.
 */
package unnamed;

final class AddPlayerErrorRunnable implements Runnable {
    final AddPlayerTask task;
    private final Exception error;

    AddPlayerErrorRunnable(AddPlayerTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        MessageDialog.show(error.getMessage());
    }
}
