package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * The SDK's client of the SAF framework service (safiap.framework.sdk.ISAFFramework). bind tells
 * its SafCallback 0 once the service is connected and 2 when it is lost; start has the framework
 * check the action's plugins for updates, and check returns the framework's code for the action.
 */
public final class SafClient implements ServiceConnection {
    private Context context;
    private SafCallback callback;
    private FrameworkInterface service;

    public SafClient(Context context) {
        this.context = context;
    }

    public final void bind(SafCallback callback) {
        this.callback = callback;
        context.bindService(new Intent("safiap.framework.sdk.ISAFFramework").setPackage(context.getPackageName()),
                this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        service = FrameworkStub.asInterface(binder);
        callback.onResult(service != null ? 0 : 2);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        service = null;
        callback.onResult(2);
    }

    public final String getPackageName() {
        return context.getPackageName();
    }

    public final void start(String action) {
        try {
            service.setConfig("start:" + action);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /** The framework's code for the action: 0 ready, -200 a required update is offered. */
    public final int check(String action) {
        try {
            return service.queryCode(action);
        } catch (RemoteException e) {
            return -400;
        }
    }

    public final void stop() {
        context.unbindService(this);
    }
}
