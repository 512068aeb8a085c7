/*
 * Title-bar click handler of a ResultDialog. It logs an event chosen from the result code and
 * operator state. It then closes the result and progress dialogs, copies code and extras into
 * returnObject, and posts what 5 with the code to failHandler for every code. When the activity is
 * finishing, it only writes a debug line.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.view.View;

final class ResultRetryClickListener implements View.OnClickListener {
    final ResultDialog dialog;

    ResultRetryClickListener(ResultDialog resultdialog) {
	dialog = resultdialog;
    }

    public final void onClick(View v) {
	if(((Activity)dialog.context3).isFinishing())
	    Logger2.debug("ResultDialog", "Activity is finished!");
	else {
	   // Codes other than 102 and 104 log 1005 or 2001, depending on operator readiness. This
	   // group includes 101, although ResultDialog shows 101 as success. Code 104 logs 2017 either
	   // way, and 102 logs 1003 or 2018.
	   if(dialog.code != 102 && dialog.code != 104) {
	   if(AppUtil.isOperatorReady())
	     PaymentStats.logEventWithType(dialog.context3, dialog.product, PaymentStats.code1005);
	   else
	     PaymentStats.logEventWithType(dialog.context3, dialog.product, PaymentStats.code2001);
	   } else 
	   if(AppUtil.isOperatorReady())
	   {
	     if(dialog.code == 104) 
	     PaymentStats.logEventWithType(dialog.context3, dialog.product, PaymentStats.code2017);
	     else
	     PaymentStats.logEventWithType(dialog.context3, dialog.product, PaymentStats.code1003);
	   }   
	   else	{
	     if(dialog.code == 104)
	     PaymentStats.logEventWithType(dialog.context3, dialog.product, PaymentStats.code2017);
	     else 
	     PaymentStats.logEventWithType(dialog.context3, dialog.product, PaymentStats.code2018);
	   }
            // The progress dialog is closed as well, in case one was still up beneath the result
            // screen.
            dialog.dismiss();
	    dialog.manager.dismissProgress();
            dialog.returnObject.setCode(dialog.code);
	    dialog.returnObject.setExtras(dialog.returnParams);
	    Message message = dialog.failHandler.obtainMessage();
	    message.what = 5;
	    message.arg1 = dialog.code;
	    message.obj = dialog.returnObject;
	    message.arg1 = dialog.code;
	    message.sendToTarget();
	    
	}
    }
}
