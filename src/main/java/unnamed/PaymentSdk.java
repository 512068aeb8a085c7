/*
 * Static entry points for the payment flow. initSdk stores app credentials, works out SIM use and
 * initializes the phone or pad client SDK once; checkParams validates credentials ahead of that.
 * The other methods turn status codes from the task thread into UI or callback actions.
 * startPurchase and handlePurchase choose between DialogManager dialogs and
 * PurchaseCallback.onDialogShow, sendInitResult routes by AppUtil.requestType through a Handler
 * message, and notifyOrderStatus packs query results. Order details travel in DialogCallback
 * fields and are copied into a HashMap of extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ccit.mmwlan.MMClientSDK_ForPad;
import com.ccit.mmwlan.phone.MMClientSDK_ForPhone;

import java.util.HashMap;

public final class PaymentSdk {
    private static boolean initialized = false;
    private static boolean sdkReady = false;

    /**
     * Initializes the phone or pad variant of MMClientSDK, chosen by AppUtil.isPhone and keyed
     * from DeviceUtil. After one successful run, sdkReady makes every later call return 0 without
     * touching the client SDK again.
     */
    private static int initMMSDK(Context context) {
        if (!sdkReady) {
            try {
                int result;
                if (AppUtil.isPhone()) {
                    result = MMClientSDK_ForPhone.initialMMSDK(context, DeviceUtil.getPhoneSdkKey());
                } else {
                    result = MMClientSDK_ForPad.initialMMSDK(context, DeviceUtil.getPadSdkKey());
                }

                // Client results 1 through 4 map to 210 through 213 (for example, 3 becomes 212)
                // and leave sdkReady false, so the next call tries again. Any other result falls
                // through and is handled as success.
                switch (result) {
                    case 1: return 210;
                    case 2: return 211;
                    case 3: return 212;
                    case 4: return 213;
                    default:
                        break;
                }
            } catch (Exception e) {
                // A thrown exception is logged and reported as 214, which also leaves sdkReady
                // false.
                Logger2.exception("InitCASDK", "init mmclientsdk failure", e);
                return 214;
            }
            // IMSI and device ID are copied into AppUtil only after a successful init.
            // PaymentStats and SqliteOrderStore read them from there.
            if (AppUtil.isPhone()) {
                AppUtil.setImsi(MMClientSDK_ForPhone.getIMSI());
                AppUtil.setDeviceId(MMClientSDK_ForPhone.getDeviceID());
            } else {
                AppUtil.setImsi(MMClientSDK_ForPad.getIMSI_PAD());
                AppUtil.setDeviceId(MMClientSDK_ForPad.getDeviceID_PAD());
            }
            sdkReady = true;
        }
        return 0;
    }

    /**
     * Stores the package name and credentials, decides SIM use, prepares SignatureHelper, then
     * runs initMMSDK. Returns 0 on success or the 210 to 214 code from initMMSDK; initialized is
     * set only on success.
     */
    public static int initSdk(Context context, String appId, String appKey) {
        int result = 0;
        AppInfoStore.setAppInfo(context.getPackageName(), appId, appKey);

        // setHasSim is written only when SimChecker reports ready; otherwise it is left untouched.
        if (SimChecker.isSimReady()) {
            Boolean hasSim = DeviceUtil.isSimAvailable(context);
            AppUtil.setHasSim(hasSim);
            if (hasSim) {
                AppUtil.setUseSim(Boolean.valueOf(true));
            } else {
                AppUtil.setUseSim(Boolean.valueOf(false));
            }
        } else {
            AppUtil.setUseSim(Boolean.valueOf(false));
        }

        // This last call passes isSimReady() && isSimAvailable(context), the same outcome the
        // branches above compute, and it runs whichever branch was taken.
        AppUtil.setUseSim(Boolean.valueOf(
                SimChecker.isSimReady() && DeviceUtil.isSimAvailable(context)));

        SignatureHelper.init(context, Logger2.debugEnabled);
        int mmResult = initMMSDK(context);
        if (mmResult != 0) {
            result = mmResult;
        } else {
            initialized = true;
        }
        return result;
    }

    public static void startPurchase(Context context, Handler mainHandler,
            Handler threadHandler, PurchaseCallback callback, int status,
            PaymentTaskThread taskThread, DialogManager dialogManager) {
        // Statuses 105, 1 and 2 open the pay dialog with the task thread's order info and pay
        // params. Every other status goes straight to onDialogShow with a null extras map.
        if (105 == status || 1 == status || 2 == status) {
            dialogManager.showPay(context, status, callback, mainHandler, threadHandler,
                    taskThread.getOrderInfo(), taskThread.getOrderData());
        } else {
            callback.onDialogShow(status, null, taskThread.getOrderInfo(), context, dialogManager);
        }
    }

    public static void handlePurchase(Context context, Handler mainHandler,
            Handler threadHandler, PurchaseCallback callback, int status,
            DialogCallback dialogCallback, PaymentTaskThread taskThread,
            DialogManager dialogManager) {
        // 101, 102 and 104 build an extras map for onDialogShow. Only 102 also stamps the end time
        // and logs a stats event.
        if (102 == status || 104 == status || 101 == status) {
            if (102 == status) {
                PaymentStats.recordEndTime();
                PaymentStats.logEvent(context, dialogCallback);
            }
            // Paycode is always put, even when null. OrderId, LeftDay, TradeID and OrderType are
            // added only when they are non-blank after trim, so a whitespace-only tradeId is left
            // out.
            HashMap extras = new HashMap();
            extras.put("Paycode", dialogCallback.payCode);
            String orderId = dialogCallback.orderId;
            if ((orderId != null) && (orderId.trim().length() != 0)) {
                extras.put("OrderId", orderId);
            }
            String leftDay = dialogCallback.leftDay;
            if ((leftDay != null) && (leftDay.trim().length() != 0)) {
                extras.put("LeftDay", leftDay);
            }
            String tradeId = dialogCallback.tradeId;
            if ((tradeId != null) && (tradeId.trim().length() != 0)) {
                extras.put("TradeID", tradeId);
            }
            String orderType = dialogCallback.orderType;
            if ((orderType != null) && (orderType.trim().length() != 0)) {
                extras.put("OrderType", orderType);
            }

            if ((status == 104) || (status == 102) || (status == 101)) {
                callback.onDialogShow(status, extras, dialogCallback, context, dialogManager);
            }
        } else if (status == 240) {
            PaymentStats.recordEndTime();
            PaymentStats.logEvent(context, dialogCallback);
            // context is cast to Activity here, so the 240 path needs an Activity context or it
            // throws ClassCastException.
            dialogManager.showPurchase((Activity) context, taskThread.getOrderData(), dialogCallback);
        } else if (status == 422) {
            // 422 shows an info dialog with AppUtil's dialog text and no pay params.
            dialogManager.showInfo(context, status, AppUtil.getDialogInfo(), callback, mainHandler, threadHandler, null, dialogCallback);
        } else {
            // Any other status is a failure. After the end time is recorded and logged, the
            // callback gets an empty map if the task thread reports finished, and null otherwise.
            HashMap extras = null;
            if (taskThread.isFinished()) {
                extras = new HashMap();
            }
            Logger2.error("PurchaseInternal", " order fail =" + status);
            PaymentStats.recordEndTime();
            PaymentStats.logEvent(context, dialogCallback);
            callback.onDialogShow(status, extras, dialogCallback, context, dialogManager);
        }
    }

    /**
     * Routes an init result by AppUtil.requestType. Mode 0 reports completion directly, modes 1 to
     * 3 post a message carrying the callback to handler, and any other mode does nothing.
     */
    public static void sendInitResult(Handler handler, PurchaseCallback callback,
            int result, PaymentTaskThread taskThread, DialogCallback dialogCallback) {
        Message msg = handler.obtainMessage();
        Logger2.debug("sendInitResult = ", AppUtil.requestType + "");
        switch(AppUtil.requestType) {
        // Mode 0 always reports 100, whatever result is.
        case 0:
            callback.onInitFinish(100, dialogCallback);
            break;

        case 1:
            // Query mode posts what=1 only for result 100; any other result goes to onQueryFinish
            // with no extras.
            if(result == 100) {
                msg.what = 1;
                msg.obj = callback;
                msg.sendToTarget();
            } else {
                callback.onQueryFinish(result, (HashMap) null);
            }
            break;

        case 2:
            // Mode 2 posts what=2 with arg1 0 regardless of result.
            msg.what = 2;
            msg.obj = callback;
            msg.arg1 = 0;
            msg.sendToTarget();
            break;

        case 3:
            // Mode 3 posts what=3 for 100; other results go to onStepFinish together with the task
            // thread.
            if (result == 100) {
                msg.what = 3;
                msg.obj = callback;
                msg.sendToTarget();
            } else {
                callback.onStepFinish(taskThread, result);
            }
            break;

        }
    }

    /**
     * Reports a query outcome. Only 101 carries Paycode plus any non-blank OrderId, LeftDay and
     * TradeID, and every other status gets a null map. OrderType is not included here, unlike in
     * handlePurchase.
     */
    public static void notifyOrderStatus(PurchaseCallback callback, int status,
            DialogCallback dialogCallback) {
        if (status == 101) {
            HashMap extras = new HashMap();
            String orderId = dialogCallback.orderId;
            extras.put("Paycode", dialogCallback.payCode);
            if ((orderId != null) && (orderId.trim().length() != 0)) {
                extras.put("OrderId", orderId);
            }
            String leftDay = dialogCallback.leftDay;
            if ((leftDay != null) && (leftDay.trim().length() != 0)) {
                extras.put("LeftDay", leftDay);
            }
            String tradeId = dialogCallback.tradeId;
            if ((tradeId != null) && (tradeId.trim().length() != 0)) {
                extras.put("TradeID", tradeId);
            }
            callback.onQueryFinish(status, extras);
        } else {
            callback.onQueryFinish(status, (HashMap) null);
        }
    }

    /**
     * Hands the task thread's pay params to the dialog manager's purchase dialog. If the thread
     * has not created orderData yet, this passes null.
     */
    public static void submitTask(PaymentTaskThread taskThread, DialogManager dialogManager) {
        PayParams2 payParams = taskThread.getOrderData();
        dialogManager.purchaseDialog.setPayParams(payParams);
    }

    /**
     * Returns 112 when appId or appKey is null, empty or only whitespace, checking appId first.
     * Otherwise it prepares DeviceUtil, sets the SIM flags the same way initSdk does, and returns
     * 0.
     */
    public static int checkParams(Context context, String appId, String appKey) {
        int result = 0;
        if (appId == null || appId.trim().length() == 0) {
            Logger2.error("PurchaseInternal", "appid is null");
            result = 112;
        } else if (appKey == null || appKey.trim().length() == 0) {
            Logger2.error("PurchaseInternal", "appkey is null");
            result = 112;
        } else {
            DeviceUtil.prepare();

            if (SimChecker.isSimReady()) {
                Boolean hasSim = DeviceUtil.isSimAvailable(context);
                AppUtil.setHasSim(hasSim);
                if (hasSim) {
                    AppUtil.setUseSim(Boolean.valueOf(true));
                } else {
                    AppUtil.setUseSim(Boolean.valueOf(false));
                }
            } else {
                AppUtil.setUseSim(Boolean.valueOf(false));
            }

            if (SimChecker.isSimReady() && DeviceUtil.isSimAvailable(context)) {
                AppUtil.setUseSim(Boolean.valueOf(true));
            } else {
                AppUtil.setUseSim(Boolean.valueOf(false));
            }
        }
        return result;
    }
}
