/*
 * Confirm-button handler for a PurchaseDialog: it logs a statistics event for the dialog's
 * product, closes the dialog, then hands product, context and dialog manager to the order listener
 * to finish billing.
 */
package unnamed;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

	final PurchaseDialog owner;
	
	ConfirmClickListener(PurchaseDialog aOwner){
		owner=aOwner;
	}

    @Override
    public void onClick(View v) {
        PaymentStats.logEventWithType(owner.context,
                this.owner.product,
                PaymentStats.code2002);
        this.owner.dismiss();
        owner.orderStoreListener.onBillingFinish(this.owner.product,
                this.owner.context,
                owner.dialogManager);
    }
}
