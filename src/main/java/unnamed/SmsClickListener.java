/*
 * Click handler on a CaptchaPurchaseDialog button that first logs 1012 or 2007 depending on
 * operator and SMS state. Unless AppUtil reports SMS disabled, it builds an SmsRequest with the
 * number from a SmsRequestFactory for the order's message. It then posts an SmsResultTask carrying
 * a what-300 message to the factory's handler. Afterwards, it clears the SMS flag, resets the
 * dialog state and refreshes the clicked view.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class SmsClickListener implements View.OnClickListener {
    final CaptchaPurchaseDialog dialog;

    SmsClickListener(CaptchaPurchaseDialog captchaDialog) {
	dialog = captchaDialog;
    }

    public final void onClick(View view) {
	if (AppUtil.isOperatorReady()
		&& !AppUtil.isSmsBlocked()) {
	    PaymentStats.logEventWithType(dialog.context,
		    dialog.callback, PaymentStats.code1012);
	} else {
	    PaymentStats.logEventWithType(dialog.context,
		    dialog.callback, PaymentStats.code2007);
	}
	if (!AppUtil.isSmsDisabled()) {
	    SmsRequestFactory SMSReqFactory = new SmsRequestFactory(
		    dialog.context,
		    dialog.orderInfo.message,
		    dialog.callback);
	    Context context = dialog.context;
	    DialogCallback dialogCallback = dialog.callback;
	    SmsRequest smsrequest = new SmsRequest();
	    // Only the factory's request number is copied into the request before it is logged and
	    // handed on.
	    smsrequest.number = SMSReqFactory.requestNumber;
	    Logger.log(0, "SMSReqFactory", "smsrequest-->"
		    + smsrequest.toString());
	    Handler handler = SMSReqFactory.handler;
	    int i = 300;
	    // The message is not sent here; it is passed to SmsResultTask, which runs later on the
	    // factory handler's looper thread.
	    Message message = handler.obtainMessage(i);
	    message.obj = smsrequest;
	    SmsResultTask smsresulttask = new SmsResultTask(
		    context, message, smsrequest, dialogCallback);
	    Handler handler1 = SMSReqFactory.handler;
	    Runnable runnable = smsresulttask;
	    handler1.post(runnable);
	}
	// These steps run whether or not a request was posted.
	boolean flag = false;
	AppUtil.setSmsFlag(Boolean.valueOf(flag));
	dialog.resetState();
	CaptchaPurchaseDialog.refreshView(dialog, view);
    }
}
