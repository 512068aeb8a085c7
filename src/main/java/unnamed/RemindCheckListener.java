/*
 * Keeps UpgradeDialogView.remindChecked equal to the check box state on every toggle, so
 * isRemindChecked reports the latest choice; each change is also logged.
 */
package unnamed;

import android.util.Log;
import android.widget.CompoundButton;

final class RemindCheckListener implements CompoundButton.OnCheckedChangeListener {

    private UpgradeDialogView p;

    RemindCheckListener(UpgradeDialogView parent) {
        p = parent;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checkValue) {
        p.remindChecked = checkValue;
        Log.e("LayoutDialogStyleA", "sCheckValue:" + p.remindChecked);
    }
}
