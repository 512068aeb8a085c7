/*
 * Click handler on a CaptchaPurchaseDialog that logs statistics events chosen from the order state
 * and AppUtil checks. Unless the activity is finishing, it then dismisses the dialog and puts code
 * 401 with null extras on purchaseCallback. It also clears the callback's errorPrefix and sends
 * what 5 with arg1 401 to the dialog's handler.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import java.util.HashMap;

final class PurchaseClickListener implements View.OnClickListener {
    final CaptchaPurchaseDialog dialog;

    PurchaseClickListener(CaptchaPurchaseDialog captchaDialog) {
	dialog = captchaDialog;
    }
    

    public final void onClick(View v) {
	if(dialog.orderInfo.showDialog)
	    PaymentStats.logEventWithType(dialog.context, dialog.callback, PaymentStats.code1008);
	else if(dialog.passwordMode)
	    PaymentStats.logEventWithType(dialog.context, dialog.callback, PaymentStats.code1013);
	// Event 2017 is logged when the enabled flag is set, the operator is not ready, or SMS is
	// blocked; otherwise 1001 is logged.
	if(true == AppUtil.getEnabledFlag() || !AppUtil.isOperatorReady() || AppUtil.isSmsBlocked())
	    PaymentStats.logEventWithType(dialog.context, dialog.callback, PaymentStats.code2017);
	else
	PaymentStats.logEventWithType(dialog.context, dialog.callback, PaymentStats.code1001);
	if(((Activity)dialog.context).isFinishing())
	    Logger2.debug("PurchaseDialog","Activity is finished!");
	else
	{
	    dialog.dismiss();
	    dialog.purchaseCallback.setCode(401);
	    dialog.purchaseCallback.setExtras((HashMap)null);
	    // With a null errorPrefix, ResultDialog builds its failure text from ErrorCodes.getMessage
	    // instead of the prefix plus the code.
	    dialog.callback.errorPrefix = null;
	    Message message = dialog.handler.obtainMessage();
	    message.what = 5;
	    message.arg1 = 401;
	    message.obj = dialog.purchaseCallback;
	    message.arg1 = 401;
	    message.sendToTarget();
	}
    }
}
