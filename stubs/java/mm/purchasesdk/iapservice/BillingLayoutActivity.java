package mm.purchasesdk.iapservice;

import android.app.Activity;
import android.os.Bundle;
import android.os.Messenger;

import unnamed.AppUtil;
import unnamed.DialogCallback;
import unnamed.DialogManager;
import unnamed.PurchaseManager;

/**
 * Stand-in for the billing SDK's purchase activity. It hosts the purchase: a PurchaseManager
 * with the dialogs' DialogManager, whose results go to the messenger it was started with. The
 * static a/b members are the accessors BillingServiceConnection and BillingHandler use.
 */
public class BillingLayoutActivity extends Activity {
	private Messenger service;
	private Messenger local;
	private boolean bound;
	private PurchaseManager manager;
	private final DialogManager dialogs = new DialogManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DialogCallback info = new DialogCallback();
		info.readFrom(getIntent().getExtras());
		service = getIntent().getParcelableExtra("replyTo");
		android.os.Message reply = android.os.Message.obtain();
		reply.replyTo = service;
		AppUtil.setMessage(reply);
		manager = new PurchaseManager();
		try {
			manager.startPurchase(this, info.payCode, info.orderCount, null, false, info, service, service, dialogs);
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	public static void a(BillingLayoutActivity activity, Messenger messenger) {
		activity.service = messenger;
	}

	public static void b(BillingLayoutActivity activity, Messenger messenger) {
		activity.local = messenger;
	}

	public static void a(BillingLayoutActivity activity, Boolean connected) {
		activity.bound = connected;
	}

	/** Connected: nothing more to hand over, the purchase already runs. */
	public static void a(BillingLayoutActivity activity) {
	}

	public static PurchaseManager b(BillingLayoutActivity activity) {
		return activity.manager;
	}

	public static void a(BillingLayoutActivity activity, PurchaseManager manager) {
		activity.manager = manager;
	}
}
