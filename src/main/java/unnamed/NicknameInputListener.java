/*
 * Validates a nickname typed into the text-input prompt and, if it passes, queues an
 * UpdateNicknameTask on the current screen's wait thread. Each rejected case shows a dialog and
 * stops there.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.TextInputListener;
import com.ralvovia.client.util.StringUtil;
import com.ralvovia.minininja.client.thread.AsyncWaitThread;

final class NicknameInputListener implements TextInputListener {
    final ModifyNicknameListener listener;

    NicknameInputListener(ModifyNicknameListener listener) {
        this.listener = listener;
    }

    @Override
    public final void input(final String text) {
        // Called on the text-input thread: the checks and dialogs run on the render thread.
        Gdx.app.postRunnable(new Runnable() {
            public void run() {
                check(text);
            }
        });
    }

    /**
     * Checks run in order: blank, then characters rejected by StringUtil.checkString, then a
     * StringUtil.getStrLength above 10. The first failing check picks the message, and the later
     * checks are not reached.
     */
    final void check(String text) {
        if (StringUtil.isBlank(text)) {
            MessageDialog.show("昵称不能为空");
        } else if (!StringUtil.checkString(text)) {
            MessageDialog.show("昵称不能包含非法字符");
        } else if (StringUtil.getStrLength(text) > 10) {
            MessageDialog.show("昵称太长");
        } else {
            ScreenManager.getScreen().addWaitThread(new AsyncWaitThread(new UpdateNicknameTask(this, text)));
        }
    }

    @Override
    public final void canceled() {
    }
}
