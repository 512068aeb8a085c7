/*
 * Action that dismisses the activity's current dialog and then requests another through
 * UpdateHintActivity.showDialog, using the code and value fixed at construction.
 */
package unnamed;

import safiap.framework.ui.UpdateHintActivity;

public final class DismissAndLaunchAction implements ActionListener {
    private int actionCode;
    private int actionValue;
    private UpdateHintActivity activity;

    public DismissAndLaunchAction(UpdateHintActivity activity, int actionCode, int actionValue) {
        this.activity = activity;
        this.actionCode = actionCode;
        this.actionValue = actionValue;
    }

    @Override
    public final void onCancel() {
        // The old dialog is dismissed before the next one is requested.
        UpdateHintActivity.getDialog(activity).dismiss();
        UpdateHintActivity.showDialog(activity, actionCode, actionValue);
    }
}
