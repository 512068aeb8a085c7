/*
 * Client-side stub that forwards download progress and results to an observer in another process
 * by writing a Parcel and sending it as a one-way binder transaction.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * DownloadObserver of another process, reached through its binder.
 */
public final class CallbackProxy implements DownloadObserver {
    private IBinder remote;

    public CallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onProgress(String actionName, int current, int total) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("safiap.framework.sdk.ISAFFrameworkCallback");
        data.writeString(actionName);
        data.writeInt(current);
        data.writeInt(total);
        // Code 1 is progress and 2 is result; the receiving side must read the token, action name
        // and ints in this same order.
        send(1, data);
    }

    @Override
    public void onResult(String actionName, int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("safiap.framework.sdk.ISAFFrameworkCallback");
        data.writeString(actionName);
        data.writeInt(code);
        send(2, data);
    }

    private void send(int code, Parcel data) throws RemoteException {
        try {
            // FLAG_ONEWAY returns without waiting, so no reply parcel is passed; the finally
            // recycles the data parcel even when transact throws.
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
