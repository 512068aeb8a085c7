/*
 * Holder that DialogManager.showResult fills with every argument of the last result request:
 * context, code, callback, both handlers, extras and config. The byte constructor just forwards to
 * the private one.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

public final class ResultParams {
    public Context context;
    public int code;
    public PurchaseCallback returnObject;
    public Handler handler;
    public Handler handler1;
    public HashMap extras;
    public DialogCallback config;

    final DialogManager manager;
    private ResultParams(DialogManager manager) {
	this.manager = manager;
    }

    ResultParams(DialogManager manager, byte unused) {
	this(manager);
    }
}
