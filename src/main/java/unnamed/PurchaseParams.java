/*
 * Holder that DialogManager.showPurchase fills with the activity, pay info and callback config of
 * the last purchase request. The byte constructor only forwards to the private one.
 */
package unnamed;

import android.content.Context;

public final class PurchaseParams {

    Context context;
    public PayParams2 payInfo;
    public DialogCallback config;
    final DialogManager manager;
    private PurchaseParams(DialogManager manager) {
	this.manager = manager;
    }

    PurchaseParams(DialogManager manager, byte unused) {
	this(manager);
    }
}
