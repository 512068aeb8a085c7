/*
 * Key listener for a CaptchaPurchaseDialog input that empties the EditText on KEYCODE_CLEAR. It
 * returns false on every key, so the event still reaches the view's default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class EnterKeyListener implements View.OnKeyListener {
    final CaptchaPurchaseDialog dialog;

    EnterKeyListener(CaptchaPurchaseDialog captchaDialog) {
	dialog = captchaDialog;
    }

    public final boolean onKey(View v, int i, KeyEvent keyevent) {
	if(i == KeyEvent.KEYCODE_CLEAR    ) {
	    ((EditText)v).setText("");
	}
	return false;
    }
}
