/*
 * Runs on the looper it is given, takes a PurchaseCallback from each message's obj and dispatches
 * on msg.what to a PaymentTaskThread step. It first resets the shared finished flag to false, and
 * only the place-order branch sets it back to true.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class TaskRequestHandler extends Handler
{
	final PaymentTaskThread taskManager;
	
	TaskRequestHandler(final PaymentTaskThread taskManager, final Looper looper)
	{
		super(looper);
		this.taskManager = taskManager;
	}
	
	@Override
	public final void handleMessage(final Message msg)
	{
		PurchaseCallback purchaseCallback = (PurchaseCallback) msg.obj;
		Logger2.debug("TaskThread", "ReqHandler Handler id:"
				+ Thread.currentThread().getId());
		Logger2.debug("TaskThread", "ReqHandler Handler name:"
				+ Thread.currentThread().getName());
		this.taskManager.finished = false;
		switch (msg.what)
		{
		case 0:
			PaymentTaskThread.startInit(
					this.taskManager, purchaseCallback);
			break;
		case 1:
			PaymentTaskThread.queryOrder(
					this.taskManager, purchaseCallback);
			break;
		case 2:
			// For what 2, arg1 chooses the step: 0 checks auth, 2 queries the order, and any other
			// value, for example 1, places the order with the message's Bundle.
			final int what = msg.arg1;
			final Bundle data = msg.getData();
			if (what == 0)
			{
				PaymentTaskThread.checkAuth(
						this.taskManager, purchaseCallback);
				break;
			}

			if(what == 2)
			{
				PaymentTaskThread.queryOrder(
						this.taskManager, purchaseCallback);
				break;
			}
			// Set before placeOrder runs, so that step already sees finished as true.
			this.taskManager.finished = true;
			PaymentTaskThread.placeOrder(
					this.taskManager, purchaseCallback, data);
			break;
		case 7:
			this.taskManager.runOrderCheck(purchaseCallback);
			break;
		case 3:
			PaymentTaskThread.requestCharge(
					this.taskManager, purchaseCallback);
			break;
		case 4:
			PaymentTaskThread.refreshAuth(
					this.taskManager, purchaseCallback);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
	
	
}
