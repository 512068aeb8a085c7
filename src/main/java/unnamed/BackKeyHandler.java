/*
 * Key hook that logs each key-up and finishes the given UpdateHintActivity when the back key is
 * released; it always returns false, reporting the key as not consumed.
 */
package unnamed;

import android.view.KeyEvent;

import safiap.framework.ui.UpdateHintActivity;

public final class BackKeyHandler implements KeyListener {
    private UpdateHintActivity activity;

    public BackKeyHandler(UpdateHintActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onKeyUp(int keyCode) {
        UpdateHintActivity.getLogger().debug("onKeyUp ....keyCode:  " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UpdateHintActivity.getLogger().debug("exit ...");
            activity.finish();
        }

        return false;
    }
}
