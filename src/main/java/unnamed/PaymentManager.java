package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import mm.purchasesdk.iapservice.PurchaseService;

/**
 * The app's entry to the billing SDK. It binds the purchase service and runs each request as a
 * step (1 init, 3 billing): the step's messages go to the service, and the service's replies
 * 1/4/5/7 come back through ResponseHandler as BillingCallback calls.
 */
public final class PaymentManager {
	public static final String TAG = PaymentManager.class.getSimpleName();
	public static boolean inProgress;
	public static String priority;
	private static PaymentManager instance;

	Messenger messenger;
	Messenger replyMessenger;
	ServiceHandler handler;
	BillingCallback config;
	Context context;
	boolean connected;
	DialogCallback callback = new DialogCallback();
	int step;
	private LoadingDialog progress;

	public static PaymentManager getInstance() {
		if (instance == null)
			instance = new PaymentManager();
		return instance;
	}

	public static String describeStatus(int code) {
		return ErrorCodes.getDescription(code);
	}

	public void setAppCredentials(String appId, String appKey) {
		callback.appId = appId;
		callback.appKey = appKey;
		ConfigHolder.getInstance().config = callback;
	}

	public void initialize(Context context, BillingCallback listener) {
		this.context = context;
		this.config = listener;
		this.handler = new ServiceHandler(this);
		this.step = 1;
		callback.channelId = AppUtil.getChannelId(context);
		Thread.setDefaultUncaughtExceptionHandler(new CrashLogReporter(context));
		new ServicePriorityChecker(context, handler).start();
		context.bindService(new Intent(context, PurchaseService.class), new PurchaseServiceConnection(this),
				Context.BIND_AUTO_CREATE);
	}

	public void purchase(Context context, String payCode, BillingCallback listener) {
		inProgress = true;
		this.context = context;
		this.config = listener;
		callback.payCode = payCode;
		step = 3;
		replyMessenger = new Messenger(new ResponseHandler(handler, listener, context));
		if (context instanceof Activity) {
			progress = new LoadingDialog(context);
			progress.show();
		}
		if (connected)
			proceed(context);
	}

	/** The purchase service is bound: the SAF framework's check runs, and proceeds on success. */
	final void onBound() {
		SafClient saf = new SafClient(context);
		saf.bind(new SafResultHandler(context, this, config, saf, new MarkStepHandler(this, callback)));
	}

	/** Runs the current step once the priority is known (ServiceHandler, message 9). */
	public final void proceed(Context context) {
		handler.obtainMessage(9, callback.copy()).sendToTarget();
	}

	final void loadPriority() {
		priority = ServicePriorityChecker.priorityResult;
	}

	final void setPackageName(String packageName) {
		callback.packageName = packageName;
	}

	final int getStep() {
		return step;
	}

	final void hideProgress() {
		if (progress != null && progress.isShowing())
			progress.dismiss();
	}

	/** Sends the step's request to the service. */
	final void notifyState(DialogCallback order, int what) {
		Message msg = Message.obtain(null, what);
		msg.setData(order.toBundle());
		msg.replyTo = replyMessenger;
		try {
			messenger.send(msg);
		} catch (RemoteException e) {
			Logger2.exception(TAG, "service gone", e);
		}
	}

	/** Signs the order off the main thread; ServiceHandler then hands it to handleResult. */
	final void notifyResult(DialogCallback order) {
		new DyStatusThread(order, handler).start();
	}

	/** A signed order, or one whose signing failed (resultCode 400), goes to the purchase activity. */
	final void handleResult(DialogCallback order) {
		if (order.resultCode == 400) {
			inProgress = false;
			hideProgress();
			config.onBillingFinish(400, null);
			return;
		}
		notifyState(order, 3);
	}
}
