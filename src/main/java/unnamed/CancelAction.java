/*
 * Cancel action that logs, dismisses the activity's dialog and then finishes the activity.
 */
package unnamed;

import safiap.framework.ui.UpdateHintActivity;

public final class CancelAction implements ActionListener {
    private UpdateHintActivity activity;

    public CancelAction(UpdateHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        UpdateHintActivity.getLogger().debug("canceled ... ");
        // The dialog is dismissed before finish, so it closes while its activity is still running.
        UpdateHintActivity.getDialog(activity).dismiss();
        activity.finish();
    }
}
