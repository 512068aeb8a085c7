/*
 * Highlights whichever of the dialog's three input fields a focus event names by view id, giving
 * that field the focused drawable and the other two the unfocused one.
 */
package unnamed;

import android.view.View;

final class InputFocusListener implements View.OnFocusChangeListener {
    final CaptchaPurchaseDialog dialog;
    InputFocusListener(CaptchaPurchaseDialog dialog){
        this.dialog = dialog;
    }

    /**
     * 输入框获得/丢失焦点时改变背景图片
     */
    public void onFocusChange(View view, boolean focus1) {
        // focus1 is never read, so the same highlight is applied whether the view gains or loses
        // focus, and ids other than 0, 1 and 2 change nothing.
        switch (view.getId()) {
            // Id 0 marks the captcha field as focused.
            case 0:
                // Each field is null-checked, so a dialog that never built one of the three edits
                // still goes through this listener.
                if (dialog.passwordEdit != null)
                    dialog.passwordEdit.setBackgroundDrawable(dialog.unfocusedDrawable);
                if (dialog.captchaEdit != null)
                    dialog.captchaEdit.setBackgroundDrawable(dialog.focusedDrawable);
                if (dialog.accountEdit != null)
                    dialog.accountEdit.setBackgroundDrawable(dialog.unfocusedDrawable);
                break;
            // Id 1 marks the password field as focused.
            case 1:
                if (dialog.passwordEdit != null)
                    dialog.passwordEdit.setBackgroundDrawable(dialog.focusedDrawable);
                if (dialog.captchaEdit != null)
                    dialog.captchaEdit.setBackgroundDrawable(dialog.unfocusedDrawable);
                if (dialog.accountEdit != null)
                    dialog.accountEdit.setBackgroundDrawable(dialog.unfocusedDrawable);
                break;
            // Id 2 marks the account field as focused.
            case 2:
                if (dialog.accountEdit != null)
                    dialog.accountEdit.setBackgroundDrawable(dialog.focusedDrawable);
                if (dialog.captchaEdit != null)
                    dialog.captchaEdit.setBackgroundDrawable(dialog.unfocusedDrawable);
                if (dialog.passwordEdit != null)
                    dialog.passwordEdit.setBackgroundDrawable(dialog.unfocusedDrawable);
                break;
            default:
                break;
        }

    }
}
