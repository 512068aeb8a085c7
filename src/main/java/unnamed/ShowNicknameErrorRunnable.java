/*
 * Posted by UpdateNicknameTask when the nickname update throws; shows the exception's message in a
 * MessageDialog.
 */
package unnamed;

final class ShowNicknameErrorRunnable implements Runnable {
    final UpdateNicknameTask task;
    private final Exception error;

    ShowNicknameErrorRunnable(UpdateNicknameTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        MessageDialog.show(error.getMessage());
    }
}
