/*
 * Finishes the update-hint activity when the back key is released; every key-up is logged first.
 */
package unnamed;

import safiap.framework.ui.UpdateHintActivity;

public final class ExitBackKeyListener implements KeyListener {

    private UpdateHintActivity activity;

    public ExitBackKeyListener(UpdateHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKeyUp(int keyCode) {
        UpdateHintActivity.getLogger().debug("onKeyUp ....keyCode:  " + keyCode);
        // Code 4 is Android's KEYCODE_BACK; the method returns false for every key, back included.
        if (keyCode == 4) {
            UpdateHintActivity.getLogger().debug("exit ...");
            activity.finish();
        }
        return false;
    }

}
