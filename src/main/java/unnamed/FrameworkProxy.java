/*
 * Turns each FrameworkInterface call into a Parcel headed by the service descriptor and sends it
 * over the held IBinder with a fixed transaction code. request builds the outgoing parcel, call
 * runs the transaction and recycles the request, and callInt reads one int and recycles the reply.
 * Boolean answers travel as ints, where any nonzero value means true.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * FrameworkInterface of another process: each call is a transaction with FrameworkStub's codes.
 */
public final class FrameworkProxy implements FrameworkInterface {
    private static final String DESCRIPTOR = "safiap.framework.sdk.ISAFFramework";
    private IBinder remote;

    public FrameworkProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * A null argument writes nothing after the token, so calls without an argument send only the
     * descriptor.
     */
    private static Parcel request(String argument) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        if (argument != null) {
            data.writeString(argument);
        }
        return data;
    }

    /** Sends the request and returns the reply, read past its exception header. */
    private Parcel call(int code, Parcel data) throws RemoteException {
        // The caller owns the returned reply and must recycle it. The request is recycled in
        // finally, whether transact and readException return or throw.
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // Rethrows an exception that the remote side wrote into the reply, before any result
            // is read.
            reply.readException();
            return reply;
        } finally {
            data.recycle();
        }
    }

    private int callInt(int code, String argument) throws RemoteException {
        Parcel reply = call(code, request(argument));
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public void registerCallback(DownloadObserver callback, String identifier) throws RemoteException {
        Parcel data = request(null);
        // A null observer goes out as a null binder. The identifier follows the binder, so the
        // receiving side must read them in that order.
        data.writeStrongBinder(callback != null ? callback.asBinder() : null);
        data.writeString(identifier);
        // The reply carries no result, so it is recycled right away.
        call(3, data).recycle();
    }

    @Override
    public boolean isReady() throws RemoteException {
        return callInt(1, null) != 0;
    }

    @Override
    public void reset() throws RemoteException {
        call(8, request(null)).recycle();
    }

    @Override
    public boolean isConnected() throws RemoteException {
        return callInt(9, null) != 0;
    }

    @Override
    public boolean isEnabled() throws RemoteException {
        return callInt(5, null) != 0;
    }

    @Override
    public int queryCode(String taskName) throws RemoteException {
        return callInt(2, taskName);
    }

    @Override
    public int getVersion() throws RemoteException {
        return callInt(6, null);
    }

    @Override
    public void setConfig(String configuration) throws RemoteException {
        call(7, request(configuration)).recycle();
    }

    @Override
    public String getInfo() throws RemoteException {
        Parcel reply = call(10, request(null));
        String info = reply.readString();
        reply.recycle();
        return info;
    }

    @Override
    public boolean checkPermission(String permission) throws RemoteException {
        return callInt(4, permission) != 0;
    }

    @Override
    public void notifyCanceled() throws RemoteException {
        call(11, request(null)).recycle();
    }
}
