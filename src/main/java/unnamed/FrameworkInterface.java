/*
 * Declares the framework service's Binder-callable operations: queries returning booleans, ints or
 * a string, plus commands such as configuring, resetting and registering a DownloadObserver under
 * an identifier. FrameworkStub dispatches incoming transactions to these methods, and every one
 * may throw RemoteException for cross-process failure.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface FrameworkInterface extends IInterface {
  public abstract void registerCallback(DownloadObserver callback, String identifier)
      throws RemoteException;

  public abstract boolean isReady() throws RemoteException;

  public abstract void reset() throws RemoteException;

  public abstract boolean isConnected() throws RemoteException;

  public abstract boolean isEnabled() throws RemoteException;

  public abstract int queryCode(String taskName) throws RemoteException;

  public abstract int getVersion() throws RemoteException;

  public abstract void setConfig(String configuration) throws RemoteException;

  public abstract String getInfo() throws RemoteException;

  public abstract boolean checkPermission(String permission) throws RemoteException;

  public abstract void notifyCanceled() throws RemoteException;
}
