package unnamed;

import android.content.Context;
import android.os.Handler;

public final class PayParams3 {
    public Context context;
    public int code;
    public PurchaseCallback returnObject;
    public Handler handler;
    public Handler handler1;
    public DialogCallback config;
    public PayParams2 payInfo;

    final DialogManager manager;
    private PayParams3(DialogManager manager) {
	this.manager = manager;
    }

    /**
     * The byte is ignored. It only gives package code a way into the private constructor.
     */
    PayParams3(DialogManager manager, byte unused) {
	this(manager);
    }
}
