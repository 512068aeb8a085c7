/*
 * Handles the main button of a ResultDialog, with the button's label choosing the path. The label
 * ResultDialog sets for codes 403, 404 and 115 logs 1007, dismisses, and posts what 0 with
 * returnObject to successHandler. Any other label logs an event based on the code and operator
 * state, copies code and extras into returnObject, dismisses, and posts what 5 with the code to
 * failHandler. When the activity is finishing, only a debug line is written.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.view.View;

final class ResultConfirmClickListener implements View.OnClickListener {
    final ResultDialog dialog;

    ResultConfirmClickListener(ResultDialog resultdialog) {
	dialog = resultdialog;
    }

    public final void onClick(View v) {
	// The check compares the displayed text with the exact string set in ResultDialog. If either
	// string changes without the other, every click takes the else branch.
	if(dialog.actionButton.getText().equals("\u91CD \u65B0 \u8D2D \u4E70")) {
	    if(((Activity)dialog.context3).isFinishing())
		Logger2.debug("ResultDialog", "Activity is finished!");
	    else {
		PaymentStats.logEventWithType(dialog.context3, dialog.product, PaymentStats.code1007);
		dialog.dismiss();
		Message message = dialog.successHandler.obtainMessage();
		message.what = 0;
		message.obj = dialog.returnObject;
		message.arg1 = 0;
		message.sendToTarget();
	    }
	} else {
	    // With the operator ready, codes 101 and 102 log 1004, 104 logs 2016 and all others log
	    // 1006. Without it, 101 and 102 log 2019 and all others log 2021.
	    if(AppUtil.isOperatorReady()) {
		if(dialog.code == 102 || dialog.code == 101)
		    PaymentStats.logEventWithType(dialog.context3, dialog.product, PaymentStats.code1004);
		else if(dialog.code == 104)
		    PaymentStats.logEventWithType(dialog.context3, dialog.product, PaymentStats.code2016);
		else	
		PaymentStats.logEventWithType(dialog.context3, dialog.product, PaymentStats.code1006);
	    } else {
	            if(dialog.code == 102 || dialog.code == 101)
		    PaymentStats.logEventWithType(dialog.context3, dialog.product, PaymentStats.code2019);
		    else
		    PaymentStats.logEventWithType(dialog.context3, dialog.product, PaymentStats.code2021);
            }
	    if(((Activity)dialog.context3).isFinishing())
		Logger2.debug("ResultDialog", "Activity is finished!");
	    else	{
	   	dialog.dismiss();
		// returnObject is filled before sending, so the fail handler receives the final code and
		// extras in message.obj.
		dialog.returnObject.setCode(dialog.code);
		dialog.returnObject.setExtras(dialog.returnParams);
		Message message3 = dialog.failHandler.obtainMessage();
		message3.what = 5;
		message3.obj = dialog.returnObject;
		message3.arg1 = dialog.code;
		message3.sendToTarget();
	    }
	}
    }
}
