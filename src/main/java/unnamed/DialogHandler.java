/*
 * Handles messages for a CaptchaPurchaseDialog on the handler's looper thread. Message 1 hides the
 * shared progress dialog and, when the dialog's order info still has a null state, shows a short
 * toast. Every other message code is ignored.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DialogHandler extends Handler {
    final CaptchaPurchaseDialog dialog;

    DialogHandler(CaptchaPurchaseDialog captchaDialog) {
	dialog = captchaDialog;
    }

    public void handleMessage(Message message) {
	switch(message.what) {
	case 1: // '\001'
	    dialog.manager.dismissProgress();
	    if(dialog.orderInfo.state == null) {
		Context context = dialog.context;
		String s = "\u8FDE\u63A5\u8D85\u65F6,\u8BF7\u7A0D\u540E\u518D\u8BD5";
		int i = 0;
		Toast toast = Toast.makeText(context, s, i);
		toast.show();
		dialog.manager.dismissProgress();
	    }
	    break;
	default:
	    break;
	}
    }
}
