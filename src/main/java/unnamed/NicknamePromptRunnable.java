/*
 * Handles the rank update result on the render thread. A known player opens the RankWindow; a null
 * player starts nickname registration.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.ralvovia.client.domain.Player;

final class NicknamePromptRunnable implements Runnable {
    final RankUpdateTask task;
    private final Player player;

    NicknamePromptRunnable(RankUpdateTask task, Player player) {
        this.task = task;
        this.player = player;
    }

    @Override
    public final void run() {
        // No ranking entry yet: ask for a nickname to register the player
        if (player == null) {
            // The typed text goes to RegisterNicknameListener; the prompt starts with an empty
            // value.
            Gdx.input.getTextInput(new RegisterNicknameListener(this), "请输入昵称",
                    "");
        } else {
            task.listener.owner.stage.addActor(new RankWindow(player));
        }
    }
}
