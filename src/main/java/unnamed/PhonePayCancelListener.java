/*
 * Cancel handler for a PurchaseDialog: unless the host activity is finishing, it logs a statistics
 * event, closes the dialog and sends a message with what 5, arg1 710 and the order listener as obj
 * to the dialog's handler.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.view.View;

final class PhonePayCancelListener implements View.OnClickListener {

	final PurchaseDialog owner;
	
	PhonePayCancelListener(PurchaseDialog aOwner){
		owner=aOwner;
	}

    @Override
    public void onClick(View v) {
        // owner.context must be an Activity, or this cast throws.
        if (((Activity) owner.context).isFinishing()) {
            Logger2.logWarn("PurchaseDialog", "Activity is finished!");
            return;
        }
        PaymentStats.logEventWithType(owner.context,
                owner.product,
                PaymentStats.code2001);
        owner.dismiss();
        Message message = owner.handler.obtainMessage();
        message.what = 5;
        message.arg1 = 710;
        message.obj = owner.orderStoreListener;
        message.sendToTarget();
    }
}
