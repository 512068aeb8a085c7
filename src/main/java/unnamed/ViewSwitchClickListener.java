/*
 * Click handler on a CaptchaPurchaseDialog that logs 1015 when the operator is ready and SMS is
 * not blocked, and 2008 otherwise. It then switches the dialog's rows and notifies submitHandler.
 */
package unnamed;

import android.os.Message;
import android.view.View;

final class ViewSwitchClickListener implements View.OnClickListener {
    final CaptchaPurchaseDialog dialog;

    ViewSwitchClickListener(CaptchaPurchaseDialog captchaDialog) {
	dialog = captchaDialog;
    }

    public final void onClick(View v) {
	if(AppUtil.isOperatorReady() && !AppUtil.isSmsBlocked())
	    PaymentStats.logEventWithType(dialog.context, dialog.callback, PaymentStats.code1015);
	else
	PaymentStats.logEventWithType(dialog.context, dialog.callback, PaymentStats.code2008);
	
	
	// Shows the code row and hides the SMS button and phone row. Then asks submitHandler with
	// what 4.
	dialog.codeRow.setVisibility(View.VISIBLE);
	dialog.smsButton.setVisibility(View.GONE);
	dialog.phoneRow.setVisibility(View.GONE);
	
	Message message = dialog.submitHandler.obtainMessage();
	message.what = 4;
	// Only purchaseCallback travels with the message; no arg1 or data is set.
	message.obj = dialog.purchaseCallback;
	message.sendToTarget();
    }
}
