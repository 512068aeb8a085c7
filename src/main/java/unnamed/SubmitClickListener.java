/*
 * Submit handler on a CaptchaPurchaseDialog. It starts timing, then returns early if already
 * submitted or if a required captcha or visible password field is empty, showing a short toast for
 * the empty field. Otherwise it logs statistics events, maps the dialog's pay type into AppUtil
 * and shows progress. Finally it posts what 2 to submitHandler with a Bundle of the answers and
 * order details.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class SubmitClickListener implements View.OnClickListener {
    final CaptchaPurchaseDialog dialog;

    SubmitClickListener(CaptchaPurchaseDialog captchaDialog) {
	dialog = captchaDialog;
    }

    public final void onClick(View v) {
	String s;

	// The start time and log type are set before any check, even on clicks that return early.
	PaymentStats.recordStartTime();
	PaymentStats.logType = 3;

	// A click after submission only logs 1002 and sends nothing.
	if(dialog.submitted) {
	    PaymentStats.logEventWithType(dialog.context, dialog.callback, PaymentStats.code1002);
	    return;
	}

	if(dialog.orderInfo.autoClose) {
	    PaymentStats.logEventWithType(dialog.context, dialog.callback, PaymentStats.code1014);
	    // The captcha text is trimmed in place, so whitespace-only input counts as empty and the
	    // field shows the trimmed value.
	    s = dialog.captchaEdit.getText().toString();
	    dialog.captchaEdit.setText(s.trim());
	    if(dialog.captchaEdit != null)
		if(dialog.captchaEdit.getText().toString().length() == 0) {
		  Context context2 = dialog.context;
		  String s2 = "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801";
		  int j = 0;
		  Toast toast1 = Toast.makeText(context2, s2, j);
		  toast1.show();
		  return;
		}
	}

	if(dialog.orderInfo.showDialog) {
	    PaymentStats.logEventWithType(dialog.context, dialog.callback, PaymentStats.code1009);
	    // The password is required only when its field exists and is currently shown.
	    if(dialog.passwordEdit != null && dialog.passwordEdit.isShown()) {
		
		if(dialog.passwordEdit.getText().toString().length() == 0) 
		{
		  Context context = dialog.context;
		  String s1 = "\u8bf7\u8f93\u5165\u652f\u4ed8\u5bc6\u7801";
		  int i = 0;
		  Toast toast = Toast.makeText(context, s1, i);
		  toast.show();
		  return;
		}
	    }
	
	}
	 
	// A null mark is sent as an empty string under dyMark.
	String s3 = dialog.callback.mark;
	if(null == s3)
	    s3 = "";

	// These are two separate statements, so a click logs exactly one of 2019 or 1002 and may also
	// log 1011.
	if(true == AppUtil.getEnabledFlag() && AppUtil.isOperatorReady() || !AppUtil.isSmsBlocked())
	    PaymentStats.logEventWithType(dialog.context, dialog.callback, PaymentStats.code1011);	    
        if(true == AppUtil.getEnabledFlag() && !AppUtil.isOperatorReady() || AppUtil.isSmsBlocked())
	    PaymentStats.logEventWithType(dialog.context, dialog.callback, PaymentStats.code2019);    
	else
	PaymentStats.logEventWithType(dialog.context, dialog.callback, PaymentStats.code1002);
	
	
	if(((Activity)dialog.context).isFinishing())
	    Logger2.debug("PurchaseDialog","Activity is finished!");
	else
	{
	    // Pay types 0 and 2 map to "1" and type 1 maps to "3"; any other value leaves the AppUtil
	    // pay type unchanged.
	    if(CaptchaPurchaseDialog.getPayType() == 0)
	    {
		Logger2.debug("PurchaseDialog","getPayType = 0");
		AppUtil.setPayType("1");
	    }
	    else if(1 == CaptchaPurchaseDialog.getPayType())
	    {
		Logger2.debug("PurchaseDialog","getPayType = 1");
		AppUtil.setPayType("3");
	    }
	    else if(2 == CaptchaPurchaseDialog.getPayType())
	    {
		Logger2.debug("PurchaseDialog","getPayType = 2");
		AppUtil.setPayType("1");
	    }
	
		// Progress is shown before the request is posted; DialogHandler's message 1 hides it
		// again.
		dialog.manager.showProgress(dialog.context);
		Bundle bundle = new Bundle();
		bundle.putString("dyMark", s3);
		bundle.putString("CheckAnswer", dialog.getCheckAnswer());
		// CheckId carries orderInfo.title and SessionId carries orderInfo.message, so those order
		// fields feed the request under other names.
		bundle.putString("CheckId", dialog.orderInfo.title);
		bundle.putString("Password", dialog.getPassword());
		bundle.putString("SessionId", dialog.orderInfo.message);
		bundle.putInt("OrderCount", dialog.orderInfo.orderCount);
		bundle.putBoolean("multiSubs", dialog.orderInfo.multiSubs);
		bundle.putBoolean("NeedPasswd", dialog.orderInfo.showDialog);
		bundle.putBoolean("NeedInput", dialog.orderInfo.autoClose);
		bundle.putString("RandomPwd", dialog.getRandomPwd());

		// what 2 carries purchaseCallback as obj, arg1 1 and the Bundle as data to the dialog's
		// submitHandler.
		Message message = dialog.submitHandler.obtainMessage();
		message.what = 2;
		message.obj = dialog.purchaseCallback;
		message.arg1 = 1;

		message.setData(bundle);
		message.sendToTarget();
		return;
	}
    }
}
