/*
 * Runs one numbered step against a shared DialogCallback and reports it to the PaymentManager
 * through notifyState, with a different state code for each step. Step 3 also builds a mark from
 * the app id, product id and current time through SignatureHelper, then passes a copy of the order
 * to notifyResult. A step value outside 1 to 4 does nothing.
 */
package unnamed;

import android.content.Context;

import java.util.Calendar;

public final class MarkStepHandler {
	private DialogCallback order;
	private PaymentManager controller;
	public static final String TAG = PaymentManager.class.getSimpleName();

	public MarkStepHandler(PaymentManager controller, DialogCallback result) {
		this.order = result;
		this.controller = controller;
	}

	public final void runStep(Context context, int step) {
		DialogCallback order = this.order;
		switch (step) {
			case 1:
			controller.notifyState(this.order, 1);
			return;
			case 2:
			// timestamp holds whole seconds, so 12345678 ms becomes "12345".
			String timestamp = Long.valueOf(Calendar.getInstance()
					.getTimeInMillis() / 1000).toString();
			this.order.timestamp = timestamp;
			this.controller.notifyState(this.order, 4);
			return;
			case 3:
			int resultCode = -1;
			String time = Long.valueOf(Calendar.getInstance()
					.getTimeInMillis() / 1000).toString();
			String mark = SignatureHelper.getTrustInfo(context,
					order.appId, order.productId, time);
			// The error is read straight after getTrustInfo so that it belongs to this call.
			int lastError = SignatureHelper.getLastError();
			// A nonzero error leaves timestamp and staticMark unchanged and reports 243; otherwise
			// resultCode stays -1.
			if (lastError != 0) {
				resultCode = 243;
				Logger2.error(TAG, "create static mark failed.code=" + resultCode);
			} else {
				order.timestamp = time;
				Logger2.info(TAG, "Static Mark->" + mark);
				order.staticMark = mark;
			}
			order.resultCode = resultCode;

			// The state is reported with the shared order first, and only then does notifyResult
			// receive a copy of it.
			this.controller.notifyState(order, 2);
			this.controller.notifyResult(order.copy());
			return;
			case 4:
			this.controller.notifyState(order, 5);
			return;
		}
	}
}
