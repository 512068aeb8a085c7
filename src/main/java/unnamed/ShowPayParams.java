/*
 * Holder that DialogManager.showPay fills with the last pay request: context, code, callback, both
 * handlers, config and pay info. The byte constructor just forwards to the private one.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class ShowPayParams {
    public Context context;
    public int code;
    public PurchaseCallback returnObject;
    public Handler handler;
    public Handler handler1;
    public DialogCallback config;
    public PayParams2 payInfo;

    final DialogManager manager;
    private ShowPayParams(DialogManager manager) {
	this.manager = manager;
    }

    ShowPayParams(DialogManager manager, byte unused) {
	this(manager);
    }
}
