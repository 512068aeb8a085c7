/*
 * Sends the new nickname through Ralvovia.updateNicknameByImei, then posts
 * SetNicknameLabelRunnable on success or ShowNicknameErrorRunnable on failure. Both are posted
 * with Gdx.app.postRunnable, so the label or dialog is touched on the render thread.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.ralvovia.client.Ralvovia;

final class UpdateNicknameTask implements Task {
    final NicknameInputListener task;
    private final String nickname;

    UpdateNicknameTask(NicknameInputListener task, String nickname) {
        this.task = task;
        this.nickname = nickname;
    }

    @Override
    public final void execute() {
        try {
            Ralvovia.updateNicknameByImei(nickname);
            Gdx.app.postRunnable(new SetNicknameLabelRunnable(this, nickname));
        } catch (Exception e) {
            e.printStackTrace();
            Gdx.app.postRunnable(new ShowNicknameErrorRunnable(this, e));
        }
    }
}
