/*
 * On each touch-down in a CaptchaPurchaseDialog field, it creates the dialog's shared
 * KeyboardPopup if needed, shows it for inputView and hides anchorView. It then moves focus to the
 * captcha, password or account field, chosen by the touched view's id. It returns false so the
 * touch is not consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class FocusTouchListener implements View.OnTouchListener {
    final CaptchaPurchaseDialog dialog;

    FocusTouchListener(CaptchaPurchaseDialog captchaDialog) {
	dialog = captchaDialog;
    }

    public final boolean onTouch(View v, MotionEvent motionevent) {
	if(motionevent.getAction() == MotionEvent.ACTION_DOWN) {
	    // The popup is created once and stored on the dialog, so later touches reuse the same
	    // instance.
	    if(dialog.keyboard == null) {
		dialog.keyboard = new KeyboardPopup(dialog.context,
			dialog.anchorView, true);
	    }
	    // A failure while showing the popup is printed and ignored, so the focus changes below
	    // still run.
	    try {
		dialog.keyboard.show(dialog.inputView);
	    }catch(Exception e) {
		e.printStackTrace();
	    }
	    dialog.anchorView.setVisibility(View.GONE);
	    // move focus to the input field matching the touched view's id
	    switch(v.getId()) {
	    // Id 0 focuses captcha, 1 password and 2 account; any other id leaves focus unchanged.
	    // Each field is null-checked because a dialog may not have all three.
	    case 0:	    
		if(dialog.passwordEdit != null)
		    dialog.passwordEdit.clearFocus();
		if(dialog.captchaEdit != null)
		dialog.captchaEdit.requestFocus();
	        break; 
	    case 1:
		if(dialog.passwordEdit != null)
    		dialog.passwordEdit.requestFocus();
		if(dialog.captchaEdit != null)
		    dialog.captchaEdit.clearFocus();
	        break;
	    case 2:
		if(dialog.accountEdit != null)
    		dialog.accountEdit.requestFocus();
	
		if(dialog.passwordEdit != null)
		    dialog.passwordEdit.clearFocus();
		if(dialog.captchaEdit != null)
		    dialog.captchaEdit.clearFocus();
	        break;
	    default:
	        break;
	    }
	}
	return false;
    }
}
