package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder callback of the framework service (safiap.framework.sdk.ISAFFrameworkCallback): told of a
 * plugin's download progress and of its download and install results.
 */
public interface DownloadObserver extends IInterface {
    void onProgress(String actionName, int current, int total) throws RemoteException;

    void onResult(String actionName, int code) throws RemoteException;
}
