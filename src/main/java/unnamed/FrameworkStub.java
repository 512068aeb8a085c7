/*
 * Server side of the framework Binder interface: subclasses implement the FrameworkInterface
 * methods, and onTransact unmarshals each numbered incoming call and runs the matching method. It
 * then writes a no-exception header plus any result into the reply parcel. asInterface is the
 * client entry point, returning the local object for an in-process binder or wrapping a remote one
 * in FrameworkProxy. The descriptor string set in the constructor is both what enforceInterface
 * checks on each numbered call and what the lookup in asInterface matches.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub of the framework interface.
 */
public abstract class FrameworkStub extends Binder implements FrameworkInterface {

  public FrameworkStub() {
    // Registering under the descriptor lets queryLocalInterface in this process return this
    // object, which asInterface relies on to skip the proxy.
    attachInterface(this, "safiap.framework.sdk.ISAFFramework");
  }

  // return the local interface if the binder is in this process,
  // otherwise a proxy for the remote binder
  public static FrameworkInterface asInterface(IBinder iBinder) {
    FrameworkInterface intface;
    // A null binder maps to a null interface rather than a proxy.
    if (iBinder == null) {
      intface = null;
    } else {
      IInterface iface = iBinder.queryLocalInterface("safiap.framework.sdk.ISAFFramework");
      if (iface != null && (iface instanceof FrameworkInterface)) {
        intface = (FrameworkInterface) iface;
      } else {
        // Each call with a foreign binder builds a new proxy.
        intface = new FrameworkProxy(iBinder);
      }
    }
    return intface;
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  // dispatch incoming transaction codes 1-11 to the interface methods
  @Override
  public boolean onTransact(int code, Parcel parcel, Parcel parcel1, int flags)
      throws RemoteException {
    boolean flag1 = true;
    switch (code) {
      // The Binder interface-query code (IBinder.INTERFACE_TRANSACTION); its reply carries only
      // the descriptor, with no exception header.
      case 1598968902:
        parcel1.writeString("safiap.framework.sdk.ISAFFramework");
        return true;

      case 1: // '\001'
        // enforceInterface throws SecurityException if the caller wrote a different descriptor
        // token, so each case checks it before reading arguments.
        parcel.enforceInterface("safiap.framework.sdk.ISAFFramework");
        boolean isReady = isReady();
        // writeNoException must precede the result so the proxy's readException sees success
        // before reading the value; booleans travel as int 1 or 0.
        parcel1.writeNoException();
        if (isReady) {
          flag1 = true;
        } else {
          flag1 = false;
        }
        parcel1.writeInt(flag1 ? 1 : 0);
        return true;

      case 2: // '\002'
        parcel.enforceInterface("safiap.framework.sdk.ISAFFramework");
        int queuedCount = queryCode(parcel.readString());
        parcel1.writeNoException();
        parcel1.writeInt(queuedCount);
        return true;

      case 3: // '\003'
        parcel.enforceInterface("safiap.framework.sdk.ISAFFramework");
        // Arguments are read in the order the proxy writes them: the callback binder first, then
        // the identifier string.
        android.os.IBinder binder = parcel.readStrongBinder();
        DownloadObserver callback = null;
        if (binder != null) {
          // An in-process callback is used directly and a remote one is wrapped in CallbackProxy;
          // a null binder registers a null callback.
          IInterface intface = binder.queryLocalInterface("safiap.framework.sdk.ISAFFrameworkCallback");
          if (intface != null && (intface instanceof DownloadObserver)) {
            callback = (DownloadObserver) intface;
          } else {
            callback = new CallbackProxy(binder);
          }
        }
        registerCallback(callback, parcel.readString());
        parcel1.writeNoException();
        return true;

      case 4: // '\004'
        parcel.enforceInterface("safiap.framework.sdk.ISAFFramework");
        boolean permissionResult = checkPermission(parcel.readString());
        parcel1.writeNoException();
        parcel1.writeInt(((permissionResult) ? 1 : 0));
        return true;

      case 5: // '\005'
        parcel.enforceInterface("safiap.framework.sdk.ISAFFramework");
        boolean enabled = isEnabled();
        parcel1.writeNoException();
        if (enabled) {
          flag1 = true;
        } else {
          flag1 = false;
        }
        parcel1.writeInt(flag1 ? 1 : 0);
        return true;

      case 6: // '\006'
        parcel.enforceInterface("safiap.framework.sdk.ISAFFramework");
        int version = getVersion();
        parcel1.writeNoException();
        parcel1.writeInt(version);
        return true;

      case 7: // '\007'
        parcel.enforceInterface("safiap.framework.sdk.ISAFFramework");
        setConfig(parcel.readString());
        // Commands without a result reply with only the no-exception header.
        parcel1.writeNoException();
        return true;

      case 8: // '\b'
        parcel.enforceInterface("safiap.framework.sdk.ISAFFramework");
        reset();
        parcel1.writeNoException();
        return true;

      case 9: // '\t'
        parcel.enforceInterface("safiap.framework.sdk.ISAFFramework");
        boolean isConnected = isConnected();
        parcel1.writeNoException();
        if (isConnected) {
          flag1 = true;
        } else {
          flag1 = false;
        }
        parcel1.writeInt(flag1 ? 1 : 0);
        return true;

      case 10: // '\n'
        parcel.enforceInterface("safiap.framework.sdk.ISAFFramework");
        String info = getInfo();
        parcel1.writeNoException();
        parcel1.writeString(info);
        return true;

      case 11:
        parcel.enforceInterface("safiap.framework.sdk.ISAFFramework");
        notifyCanceled();
        parcel1.writeNoException();
        return true;

      default:
        // Codes outside 1 to 11 and the descriptor query fall to Binder.onTransact, which handles
        // the system's own codes and returns false for the rest.
        return super.onTransact(code, parcel, parcel1, flags);
    }
  }
}
