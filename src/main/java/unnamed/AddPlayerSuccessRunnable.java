/*
 * Opens a RankWindow for a newly registered player, on the render thread.
 */
package unnamed;

import com.ralvovia.client.domain.Player;

final class AddPlayerSuccessRunnable implements Runnable {
    final AddPlayerTask task;
    private final Player player;

    AddPlayerSuccessRunnable(AddPlayerTask task, Player player) {
        this.task = task;
        this.player = player;
    }

    @Override
    public final void run() {
        // Walks back through the task, nickname listener, prompt runnable and rank task to reach
        // the MainScreen whose stage shows the window.
        task.listener.runnable.task.listener.owner.stage.addActor(new RankWindow(player));
    }
}
