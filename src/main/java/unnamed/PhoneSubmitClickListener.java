/*
 * Handles the submit tap in a PurchaseDialog's phone-number step, reading and changing that
 * dialog's fields directly. If the dialog is verified and the typed number matches the one stored
 * by SqliteOrderStore, it switches the layout to the purchased state in place and stops. Otherwise
 * it requires a number, stores it, logs the event, posts message 2 to the dialog's handler,
 * dismisses the dialog and shows progress.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

final class PhoneSubmitClickListener
	implements android.view.View.OnClickListener
{

    PhoneSubmitClickListener(PurchaseDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        if(this.dialog.verified)
        {
        SqliteOrderStore sqlite = new SqliteOrderStore(this.dialog.context);
        String s = sqlite.queryPhoneNum();
        // A match needs a non-empty typed number equal to the stored one. An empty box or a
        // different number falls through to the save path below, even when the dialog is verified.
        if(dialog.phoneEdit != null && dialog.phoneEdit.getText().toString().length() > 0 && dialog.phoneEdit.getText().toString().compareTo(s) == 0)
        {
            dialog.phoneNumber = "";
            // Shows the number as text with its button in place of the edit box. It then swaps the
            // button, notice and code sections for the purchased section and a new confirm button.
            dialog.phoneLayout.addView(dialog.phoneText);
            dialog.phoneLayout.addView(dialog.phoneButton);
            // verified is true inside this branch, so this marks the purchase as already made.
            this.dialog.alreadyPurchased = this.dialog.verified;
            dialog.phoneLayout.removeView(dialog.phoneEdit);
            dialog.rootLayout.addView(dialog.boughtLayout);
            dialog.rootLayout.removeView(dialog.buttonLayout);
            dialog.rootLayout.removeView(dialog.noticeLayout);
            dialog.rootLayout.removeView(dialog.codeLayout);
            dialog.confirmButton = new Button(dialog.context);
            dialog.rootLayout.addView(dialog.styleButton(dialog.confirmButton, dialog.confirmClickListener, "\u786E \u8BA4"));
            AppUtil.setNoticeText("\u6B22\u8FCE\u60A8\u4F7F\u7528\u4E2D\u56FD\u79FB\u52A8\u624B\u673A\u8BDD\u8D39\u652F\u4ED8\u529F\u80FD\uFF0C\u652F\u4ED8\u6210\u529F\u540E\u7CFB\u7EDF\u4F1A\u5411\u60A8\u53D1\u9001\u63D0\u793A\u77ED\u4FE1\uFF0C\u8BF7\u6CE8\u610F\u67E5\u6536.");
            AppUtil.reportOrder(dialog.orderInfo.resultMsg);
            if("\u6B22\u8FCE\u60A8\u4F7F\u7528\u4E2D\u56FD\u79FB\u52A8\u624B\u673A\u8BDD\u8D39\u652F\u4ED8\u529F\u80FD\uFF0C\u652F\u4ED8\u6210\u529F\u540E\u7CFB\u7EDF\u4F1A\u5411\u60A8\u53D1\u9001\u63D0\u793A\u77ED\u4FE1\uFF0C\u8BF7\u6CE8\u610F\u67E5\u6536.".trim().length() != 0)
            {
                dialog.rootLayout.addView(PurchaseDialog.buildNoticeView(dialog, dialog.orderInfo.resultMsg));
            }
            return;
        }
        }
        
        // A number is needed, from either the field or the edit box. If both are empty, only a
        // toast is shown and nothing is saved.
        if((dialog.phoneNumber == null || dialog.phoneNumber.length() <= 0) && (dialog.phoneEdit == null || dialog.phoneEdit.getText().toString().length() <= 0)){
        	Toast.makeText(dialog.context, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801", Toast.LENGTH_SHORT).show();
        	return;
        }
        SqliteOrderStore sqlite1 = new SqliteOrderStore(dialog.context);
        // The stored number is cleared first so that only one number is kept. When both sources
        // have a number, the typed one wins over dialog.phoneNumber.
        sqlite1.clearPhoneNum();
        if(dialog.phoneEdit != null && dialog.phoneEdit.getText().toString().length() > 0){
            sqlite1.savePhoneNum(dialog.phoneEdit.getText().toString());
            AppUtil.setPhoneNum(dialog.phoneEdit.getText().toString());
        } else if(dialog.phoneNumber != null && dialog.phoneNumber.length() > 0){
            sqlite1.savePhoneNum(dialog.phoneNumber);
            AppUtil.setPhoneNum(dialog.phoneNumber);
        } else{
            Toast.makeText(dialog.context, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801", Toast.LENGTH_SHORT).show();
        }
        PaymentStats.logEventWithType(dialog.context, dialog.product, PaymentStats.code2003);
        // sendToTarget only queues the message. If the handler runs on this thread, the dialog is
        // dismissed and the progress view shown before the handler processes it.
        Message message = dialog.mHandler.obtainMessage();
        message.what = 2;
        message.arg1 = 0;
        message.obj = dialog.orderStoreListener;
        message.sendToTarget();
        AppUtil.setFlag(Boolean.valueOf(true));
        dialog.dismiss();
        dialog.dialogManager.showProgress(dialog.context);
    }

    final PurchaseDialog dialog;
}
