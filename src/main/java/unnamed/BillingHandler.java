/*
 * Handles messages delivered to a Messenger wrapping this handler (see BillingServiceConnection).
 * Every message is recorded in AppUtil and parsed into a DialogCallback. When what == 3, the
 * message and callback go to dispatchMessage, and a new PurchaseManager is first passed to the
 * activity if its lookup returns null.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import mm.purchasesdk.iapservice.BillingLayoutActivity;

final class BillingHandler extends Handler
{
    final BillingLayoutActivity activity;

	BillingHandler(BillingLayoutActivity billinglayoutactivity)
    {
        super();
        activity = billinglayoutactivity;
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        AppUtil.setMessage(message);
        BillingLayoutActivity.a(activity, message.replyTo);
        // The bundle is parsed before the switch, so every message, not only what == 3, has its
        // extra value stored.
        DialogCallback dialogcallback = new DialogCallback();
        Bundle bundle = message.getData();
        dialogcallback.readFrom(bundle);
        AppUtil.storeValue(dialogcallback.extraValue);
        bundle.getString("PAYCODE");
        bundle.getString("TIMESTAMP");
        switch(message.what) {
        case 3:
            if(BillingLayoutActivity.b(activity) == null)
                BillingLayoutActivity.a(activity, new PurchaseManager());
            try
            {
                BillingLayoutActivity.b(activity).dispatchMessage(message, dialogcallback);
                // On success the method returns here; on an exception the trace is printed and the
                // message is otherwise dropped.
                return;
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            break;
        }
    }
}
