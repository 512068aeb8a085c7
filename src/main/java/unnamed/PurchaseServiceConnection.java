/*
 * Links the PaymentManager to a bound service. On connect it stores a Messenger for sending,
 * creates a reply Messenger whose ResponseHandler uses the manager's handler, config and context,
 * marks the manager connected and calls onBound. On disconnect it drops the sending Messenger and
 * clears the flag.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

final class PurchaseServiceConnection implements ServiceConnection {
	
	final PaymentManager service;

	PurchaseServiceConnection(PaymentManager service) {
		this.service = service;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		this.service.messenger = null;
		this.service.messenger = new Messenger(service);
		this.service.replyMessenger = new Messenger(new ResponseHandler(this.service.handler,
				this.service.config, this.service.context));
		this.service.connected = true;
		// onBound runs last, so both messengers and the connected flag are already set when it
		// starts.
		this.service.onBound();
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		this.service.messenger = null;
		this.service.connected = false;
		Logger2.info(PaymentManager.TAG, "Service disconnected!!");
	}
}
