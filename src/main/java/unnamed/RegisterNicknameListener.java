/*
 * Validates a nickname typed into the text prompt and, if it passes, queues an AddPlayerTask on an
 * AsyncWaitThread. Each failure shows its own message dialog and ends the flow.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.TextInputListener;
import com.ralvovia.client.util.StringUtil;
import com.ralvovia.minininja.client.thread.AsyncWaitThread;

final class RegisterNicknameListener implements TextInputListener {
    final NicknamePromptRunnable runnable;

    RegisterNicknameListener(NicknamePromptRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void input(final String nickname) {
        // Called on the text-input thread: the checks and dialogs run on the render thread.
        Gdx.app.postRunnable(new Runnable() {
            public void run() {
                check(nickname);
            }
        });
    }

    /**
     * Checks run in the order blank, illegal characters, length, so only the first problem found
     * is reported. A StringUtil length of 10 is accepted and 11 refused.
     */
    final void check(String nickname) {
        if (StringUtil.isBlank(nickname)) {
            MessageDialog.show("昵称不能为空");
        } else if (!StringUtil.checkString(nickname)) {
            MessageDialog.show("昵称不能包含非法字符");
        } else if (StringUtil.getStrLength(nickname) > 10) {
            MessageDialog.show("昵称太长");
        } else {
            ScreenManager.getScreen().addWaitThread(new AsyncWaitThread(new AddPlayerTask(this, nickname)));
        }
    }

    /**
     * Cancelling the prompt does nothing, so no ranking entry is created.
     */
    @Override
    public final void canceled() {
    }
}
