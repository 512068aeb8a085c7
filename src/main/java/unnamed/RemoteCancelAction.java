/*
 * Cancel action that tells the connected framework service, if any, about the cancel, then
 * dismisses the dialog and finishes the activity.
 */
package unnamed;

import android.os.RemoteException;

import safiap.framework.ui.UpdateHintActivity;

public final class RemoteCancelAction implements ActionListener {
    private UpdateHintActivity activity;

    public RemoteCancelAction(UpdateHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel() {
        UpdateHintActivity.getLogger().debug("canceled ... ");
        if (UpdateHintActivity.getService(activity) != null) {
            try {
                UpdateHintActivity.getService(activity).notifyCanceled();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        UpdateHintActivity.getDialog(activity).dismiss();
        activity.finish();
    }
}
