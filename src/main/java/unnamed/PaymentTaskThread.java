/*
 * Runs payment steps on a background HandlerThread and posts each step's outcome to the handler
 * given to setHandler, with the PurchaseCallback in msg.obj and a status in arg1. setContext,
 * setHandler and setOrderInfo must be called before any step, and start() before createHandler or
 * getTaskHandler. Steps share orderInfo, orderData and the process-wide ErrorCodes value. Reply
 * types are 0 for init, 2 for auth and order, 3 for charge, 4 for auth refresh, 7 for order check,
 * and AppUtil.requestType for queries.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public final class PaymentTaskThread extends HandlerThread {
    /**
     * Shared by every step; placeOrder writes orderId, leftDay and orderType into it.
     */
    DialogCallback orderInfo;
    Context context;
    /**
     * Receives every step result; taskHandler is this thread's own handler, built on its looper.
     */
    Handler handler;
    Handler taskHandler;
    PayParams2 orderData;
    boolean finished;

    public PaymentTaskThread(String name) {
        super(name);
    }

    /**
     * Opens a stats session and stamps the start time, then checks the phone certificate when
     * AppUtil reports a phone. It then either hands off to runOrderCheck or posts what=0 with the
     * certificate result and orderInfo as a Bundle.
     */
    private void runInit(PurchaseCallback callback) {
        Logger2.debug("TaskThread", "init() called");
        StatsReporter.startSession(context, orderInfo.appId, orderInfo.appKey);
        PaymentStats.recordStartTime();

        int certResult;
        if (AppUtil.isPhone()) {
            certResult = CertChecker.checkPhoneCert(context);
            // A failed phone certificate diverts only when requestType is 2. SIM use is turned off
            // and the order check runs instead, skipping the stats event and the what=0 message.
            // Other modes log and report the failing code.
            if (certResult != 100) {
                if (AppUtil.requestType != 0) {
                    if (AppUtil.requestType == 2) {
                        AppUtil.setUseSim(Boolean.valueOf(false));
                        runOrderCheck(callback);
                        return;
                    }
                }
            }
            PaymentStats.recordEndTime();
            PaymentStats.logEvent(context, orderInfo);
        } else {
            // Non-phone devices skip the certificate check and report 100. requestType 2 still
            // diverts to runOrderCheck, but only after the stats event.
            certResult = 100;
            PaymentStats.recordEndTime();
            PaymentStats.logEvent(context, orderInfo);
            if (AppUtil.requestType == 2) {
                runOrderCheck(callback);
                return;
            }
        }

        Message msg = handler.obtainMessage();
        msg.what = 0;
        msg.arg1 = certResult;
        Bundle args = orderInfo.toBundle();
        msg.setData(args);
        msg.obj = callback;
        msg.sendToTarget();
    }

    // Entry points invoked by TaskRequestHandler on this thread's looper.
    static void startInit(PaymentTaskThread thread, PurchaseCallback callback) {
        thread.runInit(callback);
    }

    static void placeOrder(PaymentTaskThread thread, PurchaseCallback callback, Bundle bundle) {
        // A billing result of 104 is stored and reported as 102 and copies OrderId, LeftDay and
        // OrderType from the bundle into orderInfo. Any other result is reported with the
        // ErrorCodes value and no bundle.
        int orderResult = BillingProcessor.runBilling(thread.context, bundle, thread.orderInfo);
        ErrorCodes.setCode(orderResult);
        Logger2.debug("TaskThread order result", "Order result:" + orderResult);
        if (orderResult == 104) {
            ErrorCodes.setCode(102);
            String orderId = bundle.getString("OrderId");
            String leftDay = bundle.getString("LeftDay");
            String orderType = bundle.getString("OrderType");
            thread.orderInfo.orderId = orderId;
            thread.orderInfo.leftDay = leftDay;
            thread.orderInfo.orderType = orderType;
            Message msg = thread.handler.obtainMessage();
            msg.what = 2;
            msg.arg1 = 102;
            msg.obj = callback;
            msg.setData(bundle);
            msg.sendToTarget();
        } else {
            Logger2.error("TaskThread", " order fail =" + orderResult);
            Message msg = thread.handler.obtainMessage();
            msg.what = 2;
            msg.arg1 = ErrorCodes.getCode();
            msg.obj = callback;
            msg.sendToTarget();
        }
    }

    /**
     * Creates orderData on first use, so PaymentFlow always receives a params object, then posts
     * what=7 with the resulting code.
     */
    final void runOrderCheck(PurchaseCallback callback) {
        if (orderData == null) {
            orderData = new PayParams2();
        }
        int checkResult = PaymentFlow.runFlow(context, orderData, orderInfo);
        ErrorCodes.setCode(checkResult);

        Message msg = handler.obtainMessage();
        msg.what = 7;
        msg.arg1 = ErrorCodes.getCode();
        msg.obj = callback;
        msg.sendToTarget();
    }

    static void queryOrder(PaymentTaskThread thread, PurchaseCallback callback) {
        // The reply uses the current AppUtil.requestType as its what. A dispatch result of 0 is
        // reported as 101; anything else reports whatever ErrorCodes holds, not queryResult
        // itself.
        int queryResult = QueryDispatcher.dispatchQueries(thread.context, thread.orderInfo);
        Logger2.debug("TaskThread", "query code=" + queryResult);
        if (queryResult != 0) {
            int code = ErrorCodes.getCode();
            Message msg = thread.handler.obtainMessage();
            msg.what = AppUtil.requestType;
            msg.arg1 = code;
            msg.obj = callback;
            msg.sendToTarget();
        } else {
            ErrorCodes.setCode(101);
            Message msg = thread.handler.obtainMessage();
            msg.what = AppUtil.requestType;
            msg.arg1 = 101;
            msg.obj = callback;
            msg.sendToTarget();
        }
    }

    static void checkAuth(PaymentTaskThread thread, PurchaseCallback callback) {
        if (thread.orderData == null) {
            thread.orderData = new PayParams2();
        }
        // Wires both handlers and the order count into orderData before the check, so anything
        // holding orderData can post to either thread.
        thread.orderData.workHandler = thread.taskHandler;
        thread.orderData.mainHandler = thread.handler;
        thread.orderData.orderCount = thread.orderInfo.orderCount;
        PaymentStats.recordStartTime();
        Boolean authorized = AuthChecker.checkAuth(thread.context, thread.orderData, thread.orderInfo);
        // A null result is an error, except code 254, which reruns runInit on this thread instead
        // of replying.
        if (authorized == null) {
            Logger2.error("TaskThread", "AuthManager checkAuth ret = null.code=" + ErrorCodes.getCode());
            if (ErrorCodes.getCode() != 254) {
                Message msg = thread.handler.obtainMessage();
                msg.what = 2;
                msg.arg1 = ErrorCodes.getCode();
                msg.obj = callback;
                msg.sendToTarget();
            } else {
                thread.runInit(callback);
            }
        } else if (authorized) {
            Logger2.debug("TaskThread", "AuthManager checkAuth ret = " + ErrorCodes.getCode());
            Message msg = thread.handler.obtainMessage();
            msg.what = 2;
            msg.arg1 = ErrorCodes.getCode();
            msg.obj = callback;
            msg.sendToTarget();
        } else {
            // false means the item must be bought: the code becomes 240 and onPurchaseRequired is
            // called directly on this thread, with no handler message.
            Logger2.debug("TaskThread", "AuthManager checkAuth ret = " + ErrorCodes.getCode());
            ErrorCodes.setCode(240);
            callback.onPurchaseRequired(thread.orderData);
        }
    }

    static void requestCharge(PaymentTaskThread thread, PurchaseCallback callback) {
        // Sends a BillingRequest for orderInfo's appId and payCode and posts what=3 with its raw
        // result.
        int chargeResult = new BillingRequest().send(thread.context, thread.orderInfo.appId, thread.orderInfo.payCode, thread.orderInfo);
        ErrorCodes.setCode(chargeResult);
        Message msg = thread.handler.obtainMessage();
        msg.what = 3;
        msg.arg1 = chargeResult;
        msg.obj = callback;
        msg.sendToTarget();
    }

    /**
     * Works like checkAuth but does not wire handlers. false sets code 240, and what=4 is posted
     * in every case, including null, with the current ErrorCodes value.
     */
    static void refreshAuth(PaymentTaskThread thread, PurchaseCallback callback) {
        if (thread.orderData == null) {
            thread.orderData = new PayParams2();
        }
        Boolean authorized = AuthChecker.checkAuth(thread.context, thread.orderData, thread.orderInfo);
        if (authorized != null && !authorized) {
            ErrorCodes.setCode(240);
        }
        Message msg = thread.handler.obtainMessage();
        msg.what = 4;
        msg.obj = callback;
        msg.arg1 = ErrorCodes.getCode();
        msg.sendToTarget();
    }

    public final DialogCallback getOrderInfo() {
        return orderInfo;
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setHandler(Handler handler) {
        this.handler = handler;
    }

    public final void setOrderInfo(DialogCallback orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Always replaces taskHandler. start() must already have run, because HandlerThread.getLooper
     * returns null for a thread that is not alive and otherwise waits until the looper exists.
     */
    public final void createHandler() {
        taskHandler = new TaskRequestHandler(this, getLooper());
    }

    /**
     * Creates the same handler as createHandler on first call, then reuses it.
     */
    public final Handler getTaskHandler() {
        if (taskHandler == null) {
            taskHandler = new TaskRequestHandler(this, getLooper());
        }
        return taskHandler;
    }

    public final PayParams2 getOrderData() {
        return orderData;
    }

    public final boolean isFinished() {
        return finished;
    }
}
