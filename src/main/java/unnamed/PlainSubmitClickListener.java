/*
 * Checks the purchase dialog's captcha and password fields, and on any missing value shows a toast
 * and sends nothing. Otherwise it shows progress, packs the answers and order details into a
 * Bundle, and posts them as a message to the dialog's submitHandler.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class PlainSubmitClickListener implements View.OnClickListener {

    final CaptchaPurchaseDialog dialog;

    PlainSubmitClickListener(CaptchaPurchaseDialog dialog) {
        this.dialog = dialog;

    }

    public void onClick(View view) {
        // orderInfo.autoClose marks captcha input as required and is sent as NeedInput. The field
        // is trimmed in place before the check, so input made only of whitespace counts as empty.
        if (dialog.orderInfo.autoClose) {

            String str = dialog.captchaEdit.getText().toString();
            dialog.captchaEdit.setText(str.trim());
            if (dialog.captchaEdit != null
                    && dialog.captchaEdit.getText().toString().length() == 0) {
                Toast.makeText(dialog.context, "请输入验证码",
                        Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // A password is required only when orderInfo.showDialog is set (sent as NeedPasswd) and
        // the field is actually shown on screen.
        if (dialog.orderInfo.showDialog && dialog.passwordEdit != null
                && dialog.passwordEdit.isShown()
                && dialog.passwordEdit.getText().toString().length() == 0) {
            Toast.makeText(dialog.context, "请输入支付密码",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        String dyMark = dialog.callback.mark;
        // A null mark is sent as an empty string.
        if (dyMark == null) {
            dyMark = "";
        }

        // Returns before any progress is shown or message sent if the host activity is finishing.
        if (((Activity) dialog.context).isFinishing()) {
            Logger2.error("PurchaseDialog", "Activity is finished!");
            return;
        }
        
        AppUtil.setState("3");

        dialog.manager.showProgress(dialog.context);

        Bundle data = new Bundle();
        data.putString("dyMark", dyMark);
        data.putString("CheckAnswer", dialog.getCheckAnswer());
        // CheckId carries orderInfo.title, and SessionId carries orderInfo.message.
        data.putString("CheckId", dialog.orderInfo.title);
        data.putString("Password", dialog.getPassword());
        data.putString("SessionId", dialog.orderInfo.message);
        data.putInt("OrderCount", dialog.orderInfo.orderCount);
        data.putBoolean("multiSubs", dialog.orderInfo.multiSubs);
        data.putBoolean("NeedPasswd", dialog.orderInfo.showDialog);
        data.putBoolean("NeedInput", dialog.orderInfo.autoClose);
        data.putString("RandomPwd", dialog.getRandomPwd());

        // The handler receives what 2, arg1 1 and purchaseCallback as obj, with the Bundle
        // attached as data.
        Message msg = dialog.submitHandler.obtainMessage();
        msg.what = 2;
        msg.obj = dialog.purchaseCallback;
        msg.arg1 = 1;
        msg.setData(data);
        msg.sendToTarget();
    }

}
