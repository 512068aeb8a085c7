/*
 * Links the update-hint activity to the framework service. On connect it stores the service's
 * interface, then processes in queue order every string in the activity's pending queue; on
 * disconnect it clears the stored service.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import safiap.framework.ui.UpdateHintActivity;

public final class UpdateServiceConnection implements ServiceConnection {
    private UpdateHintActivity activity;

    public UpdateServiceConnection(UpdateHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // Storing the service and draining the queue happen under the lock of the activity's tag,
        // so code synchronized on that object cannot interleave.
        synchronized (UpdateHintActivity.getTag(activity)) {
            UpdateHintActivity.setService(activity, FrameworkStub.asInterface(service));
            UpdateHintActivity.getLogger().info("UpdateHintActivity onServiceConnected");
            while (!UpdateHintActivity.getPendingMessages(activity).isEmpty()) {
                String msgApi = (String) UpdateHintActivity.getPendingMessages(activity).poll();
                UpdateHintActivity.processMessage(activity, msgApi);
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        UpdateHintActivity.setService(activity, (FrameworkInterface) null);
    }
}
