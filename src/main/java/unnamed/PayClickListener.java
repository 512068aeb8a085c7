/*
 * On click, logs stats event code2006, passes the dialog's order, callbacks and handlers to the
 * manager's showPay with 0 as the second argument, and then dismisses the dialog.
 */
package unnamed;

import android.view.View;

final class PayClickListener implements View.OnClickListener {
    final CaptchaPurchaseDialog dialog;

    PayClickListener(CaptchaPurchaseDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        PaymentStats.logEventWithType(dialog.context, dialog.callback, PaymentStats.code2006);

        dialog.manager.showPay(dialog.context, 0, dialog.purchaseCallback, dialog.handler, dialog.submitHandler, dialog.callback, dialog.orderInfo);
        dialog.dismiss();
    }
}
