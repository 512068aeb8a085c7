/*
 * Reports purchase progress and results to other components through Android Messengers and tears
 * down the purchase dialogs. Each finish callback stamps a result code on a DialogCallback and
 * sends it as a Bundle with its own what value: 1 for init, 4 for query, 5 for a step, 6 for
 * sendResult and 7 for billing. The first three send through AppUtil.getMessenger(), while
 * sendResult and onBillingFinish use the Messenger given to setMessenger, so it must be set before
 * either runs. The code given to setCode is what onStepFinish records and onBillingFinish reports.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.HashMap;

import mm.purchasesdk.fingerprint.IdentifyApp;

public final class PurchaseCallback {
    /**
     * Static, so shared by every instance; onQueryFinish resets it to 0.
     */
    private static int pendingCode = 0;
    private Message message;
    private Handler mainHandler;
    private Messenger messenger;
    private Handler uiHandler;
    String token;
    private int code = 0;
    private DialogCallback request;
    private Messenger replyTo;
    private HashMap extras = null;

    public PurchaseCallback(Handler mainHandler, Handler uiHandler, Message message, DialogCallback request) {
        this.mainHandler = mainHandler;
        this.uiHandler = uiHandler;
        this.message = message;
        this.request = request;
        // Starts as the request's token, but sendMessage overwrites it with the token of whatever
        // params it sends.
        this.token = this.request.token;
    }

    /**
     * A non-blank token is first turned into idToken with the token key and extra, so the Bundle
     * carries it; arg2 is always 1, and a RemoteException is only printed, so callers cannot tell
     * the send failed.
     */
    private void sendMessage(int what, Messenger target, DialogCallback params) {
        this.token = params.token;
        if(this.token != null && this.token.trim().length() > 0) {
            params.idToken = IdentifyApp.IdTokenService(this.token.getBytes(), params.tokenKey, "" + params.tokenExtra);
        }

        Message msg = Message.obtain((Handler)null, what);
        msg.arg2 = 1;
        Bundle data = params.toBundle();
        msg.setData(data);

        try {
            target.send(msg);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }

    }

    public static void setPendingCode(int code) {
        pendingCode = code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void onQueryFinish(int resultCode, HashMap result) {
        Logger2.error("onQueryFinish", "code=" + resultCode + "." + ErrorCodes.getDescription(resultCode));
        AppUtil.resetState();
        pendingCode = 0;
        DialogCallback params = this.request;
        // Keys missing from result leave the matching field null, since HashMap.get returns null;
        // a null map leaves the earlier values untouched.
        if(result != null) {
            params.orderId = (String)result.get("OrderId");
            params.leftDay = (String)result.get("LeftDay");
            params.payCode = (String)result.get("Paycode");
        }

        params.resultCode = resultCode;
        Messenger target = AppUtil.getMessenger();
        this.sendMessage(4, target, params);
    }

    public final void onDialogShow(int dialogCode, HashMap result, DialogCallback params, Context context, DialogManager dialogManager) {
        Logger2.error("onDialogShow", "code=" + dialogCode + "." + AppUtil.getPayMode());
        // The info dialog is used only for code 102 in pay mode "3"; every other case shows the
        // result dialog, and the code is recorded as the last code either way.
        if(dialogCode == 102 && AppUtil.getPayMode().equals("3")) {
            String infoText = AppUtil.getInfoText();
            dialogManager.showInfo(context, dialogCode, infoText, this, this.mainHandler, this.uiHandler, result, params);
        } else {
            dialogManager.showResult(context, dialogCode, this, this.mainHandler, this.uiHandler, result, params);
        }

        AppUtil.setLastCode(dialogCode);
    }

    public final void onInitFinish(int resultCode, DialogCallback params) {
        Logger2.error("onInitFinish", "code=" + resultCode + "." + ErrorCodes.getDescription(resultCode));
        AppUtil.resetState();
        params.resultCode = resultCode;
        Messenger target = AppUtil.getMessenger();
        this.sendMessage(1, target, params);
    }

    public final void setReplyTo(Messenger replyTo) {
        this.replyTo = replyTo;
    }

    public final void setExtras(HashMap extras) {
        this.extras = extras;
    }

    public final void onStepFinish(PaymentTaskThread taskThread, int resultCode) {
        Logger2.error("onInitFinish", "code=" + resultCode + "." + ErrorCodes.getDescription(resultCode));
        AppUtil.resetState();
        AppUtil.setLastCode(this.code);
        taskThread.getOrderData();
        this.message.getData();
        // The message carries the task thread's orderInfo, not the request stored in this
        // callback.
        DialogCallback params = taskThread.orderInfo;
        params.resultCode = resultCode;
        Messenger target = AppUtil.getMessenger();
        this.sendMessage(5, target, params);
    }

    public final void sendResult(PayParams2 payParams) {
        DialogCallback params = this.request;
        // Copies back the dynamic question and session id that checkAuth placed in PayParams2 from
        // the response's dynamicQuest and sessionId.
        params.dynamicQuestion = payParams.payCode;
        params.sessionId = payParams.message;
        // Unlike sendMessage, this sends the stored request with no idToken refresh, attaches the
        // replyTo given to setReplyTo, and sets arg2 to 1 after creating the message with 0.
        Message msg = Message.obtain((Handler)null, 6, 0, 0);

        try {
            Bundle data = this.request.toBundle();
            msg.setData(data);
            msg.replyTo = this.replyTo;
            msg.arg2 = 1;
            Messenger target = this.messenger;
            target.send(msg);
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }

    }

    public final void onBillingFinish(DialogCallback params, Context context, DialogManager dialogManager) {
        Logger2.error("onBillingfinish", "code=" + this.code + "." + ErrorCodes.getDescription(this.code));
        // Reports the code from setCode, not one passed in.
        params.resultCode = this.code;
        AppUtil.resetState();
        ImageCache.reset();
        this.sendMessage(7, this.messenger, params);
        Logger2.debug("PurchaseUI", "destoryDialogs context = " + context);
        // Each dialog is dismissed only if it exists and is showing; all five references are
        // cleared at the end, so a later call finds nothing to dismiss.
        if(dialogManager.progressDialog != null && dialogManager.progressDialog.isShowing()) {
            dialogManager.progressDialog.dismiss();
        }

        if(dialogManager.purchaseDialog != null && dialogManager.purchaseDialog.isShowing()) {
            dialogManager.purchaseDialog.dismiss();
        }

        if(dialogManager.resultDialog != null && dialogManager.resultDialog.isShowing()) {
            dialogManager.resultDialog.dismiss();
        }

        if(dialogManager.infoDialog != null && dialogManager.infoDialog.isShowing()) {
            dialogManager.infoDialog.dismiss();
        }

        if(dialogManager.payDialog != null && dialogManager.payDialog.isShowing()) {
            dialogManager.payDialog.dismiss();
        }

        // context must be an Activity here; it is finished only if it is not already finishing.
        Activity activity = (Activity)context;
        if(activity != null && !activity.isFinishing()) {
            activity.finish();
            Logger2.debug("PurchaseUI", "Activity is finish");
        }

        dialogManager.progressDialog = null;
        dialogManager.purchaseDialog = null;
        dialogManager.resultDialog = null;
        dialogManager.infoDialog = null;
        dialogManager.payDialog = null;
    }

    /**
     * The order needs the purchase dialog: the UI handler shows it for status 240 (what 2).
     */
    public final void onPurchaseRequired(PayParams2 payParams) {
        Message msg = this.uiHandler.obtainMessage(2, 240, 0, this);
        msg.sendToTarget();
    }

    public final void setMessenger(Messenger messenger) {
        this.messenger = messenger;
    }
}
