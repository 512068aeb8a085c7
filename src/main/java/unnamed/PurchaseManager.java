/*
 * Runs purchase-related work on a background PaymentTaskThread. The constructor starts the thread,
 * creates its handler and attaches a TaskHandler tied to this manager, so an instance is ready
 * before any start method runs. Each start method validates its arguments, records the context,
 * sets the shared request type in AppUtil, registers a PurchaseCallback as the current purchase,
 * and initialises the SDK. It then copies the stored version into the order and posts a what=0
 * message carrying the order bundle and the callback. The query, subscribe and SMS methods report
 * a non-zero initSdk result through the callback instead of posting. dispatchMessage later shows
 * the purchase dialog using the order data held by the task thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import java.util.HashMap;

/**
 * The PurchaseManager class is the controller of the purchase process
 */
public class PurchaseManager{
	public static final String TAG = PurchaseManager.class.getSimpleName();
	/**
	 * Indicate the taskThread
	 */
	PaymentTaskThread taskThread = new PaymentTaskThread("purchase-task");
	DialogManager callback;
	/**
	 * The context
	 */
	Context context;
	/**
	 * Indicate the purchase handler
	 */
	Handler taskHandler;
	/**
	 * Indicate the UI Handler
	 */
	Handler uiHandler;
	/**
	 * taskHandler is read only after the thread has started and createHandler has run, and the UI
	 * handler is given to the thread before then.
	 */
	public PurchaseManager(){
		taskThread.start();
		taskThread.createHandler();
		uiHandler = new TaskHandler(this);
		taskThread.setHandler(uiHandler);
		taskHandler = taskThread.getTaskHandler();
	}

	/**
	 * Throws for a null context, a blank payCode or an orderCount of zero or less. The context and
	 * cb are stored before the payCode check, so a rejected call still replaces them. Returns
	 * orderInfo.tradeId as it stands when the message is posted, before the task thread has run.
	 */
	public final String startPurchase(Context ctx, String payCode, int orderCount, String subsNumb, boolean rentFlag, DialogCallback orderInfo,
			Messenger toSend, Messenger toReply, DialogManager cb) throws Exception {
		if (ctx == null) {
			throw new Exception("Context Object is null or Context Object is not instance of Activity");
		}
		this.context = ctx;
		this.taskThread.setContext(ctx);
		this.callback = cb;
		if (payCode == null || payCode.trim().length() == 0) {
			throw new Exception("Paycode is null");
		}
		if (orderCount <= 0) {
			throw new Exception("orderCount must be greater than 0 ");
		}
		// A non-blank subsNumb switches the pay mode to 2; otherwise the pay mode keeps whatever
		// value it had before.
		if(subsNumb != null){
			if(subsNumb.trim().length() > 0){
				AppUtil.setPayMode(2);
			}
		}
		orderInfo.payCode = payCode;
		orderInfo.orderCount = orderCount;
        orderInfo.autoRenew = rentFlag;
		PurchaseCallback callback = new PurchaseCallback(this.taskHandler, this.uiHandler, null, orderInfo);
		callback.setMessenger(toSend);
		callback.setReplyTo(toReply);
		AppUtil.setCurrentPurchase(callback);
        AppUtil.cacheContext(ctx);
        String appId = orderInfo.appId;
        String payCode2 = orderInfo.payCode;
        String appKey = orderInfo.appKey;
		// 初始化SDK
		PaymentSdk.initSdk(ctx, appId, appKey);
		String version = ResourceOrderStore.getVersion();
		if(version == null){
			// A missing version is reported as 112 through the dialog callback, but the request is
			// still posted.
			callback.onDialogShow(112, null, orderInfo, ctx, this.callback);
		}else{
			orderInfo.version = version.trim();
		}
		taskThread.setOrderInfo(orderInfo);
		// requestType and logType are static and shared, so the last start call decides them for
		// all pending work.
		AppUtil.requestType = 2;
		PaymentStats.logType = 2;
		// The task thread receives the order as a Bundle and the PurchaseCallback as obj, both
		// under what 0.
		Message msg = taskHandler.obtainMessage();
		msg.what = 0;
		Bundle msgData = orderInfo.toBundle();
		msg.setData(msgData);
		msg.obj = callback;
		msg.sendToTarget();
		return orderInfo.tradeId;
	}

	/**
	 * Uses pay mode 0, request type 0 and log type 1. An init failure is reported through
	 * onInitFinish with its code, and a missing sid is reported with 100; in both cases nothing is
	 * posted.
	 */
	public final void startOrderQuery(Context ctx,Message callback, DialogCallback orderInfo) throws Exception{
		if(ctx == null){
			throw new Exception("Context Object is null or Context Object is not instance of Activity");
		}
		this.context = ctx;
		this.taskThread.setContext(ctx);
		AppUtil.cacheContext(ctx);
		AppUtil.setPayMode(0);
		PurchaseCallback callback2 = new PurchaseCallback(this.taskHandler,this.uiHandler,callback,orderInfo);
		AppUtil.setCurrentPurchase(callback2);
        String appId = orderInfo.appId;
        String payCode = orderInfo.payCode;
        String appKey = orderInfo.appKey;
        int r = PaymentSdk.initSdk(ctx, appId, appKey);
		if(r != 0){
			callback2.onInitFinish(r,orderInfo);
		}else {
			if(!AppUtil.hasSid()){
				callback2.onInitFinish(100,orderInfo);
			}else{
				String version = ResourceOrderStore.getVersion();
				if(version == null){
					callback2.onStepFinish(taskThread, 112);
				}else{
					orderInfo.version = version.trim();
				}
				taskThread.setOrderInfo(orderInfo);
				PaymentStats.logType = 1;
				AppUtil.requestType = 0;
				Message msg = taskHandler.obtainMessage();
				msg.what = 0;
				Bundle msgData = orderInfo.toBundle();
				msg.setData(msgData);
				msg.obj = callback2;
				msg.sendToTarget();
			}
		}
	}

	/**
	 * A non-blank subsKey becomes orderInfo.payCode and the pay mode becomes 3. An init failure is
	 * reported through onStepFinish, and request type 3 is set only when init succeeds.
	 */
	public final void startSubscribe(Context context2,String subsKey,Message callback, DialogCallback orderInfo) throws Exception{
		//检查context
		if(context2 == null){
			throw new Exception("Context Object is null");
		}else{
			this.context = context2;
			this.taskThread.setContext(context2);
		}
		if(subsKey == null || subsKey.trim().length() == 0){
			throw new Exception("Paycode is null");
		}else{
			//设置工作模式为订购关系查询模式
			AppUtil.setPayMode(3);
			orderInfo.payCode = subsKey;
		}
		PurchaseCallback callback2 = new PurchaseCallback(this.taskHandler, this.uiHandler,callback, orderInfo);
		AppUtil.setCurrentPurchase(callback2);
        AppUtil.cacheContext(context2);
        String appId = orderInfo.appId;
        String payCode = orderInfo.payCode;
        String appKey = orderInfo.appKey;
		// 初始化SDK
		int rspCode = PaymentSdk.initSdk(context2, appId, appKey);

		if (rspCode != 0) {
			callback2.onStepFinish(this.taskThread,rspCode);
		}else {
			// 需要先检测版本号
			String version = ResourceOrderStore.getVersion();
			if (version == null) {
				callback2.onStepFinish(taskThread, 112);
			}else {
				orderInfo.version = version.trim();
			}
			// 更新工作模式为订购关系查询
			AppUtil.requestType = 3;
			// 更新计费点
			taskThread.setOrderInfo(orderInfo);
			// 向子线程提交支付请求
			Message msg = taskHandler.obtainMessage();
			msg.what = 0;
			// 封装的信息,提取出appid,appkey
			Bundle msgData = orderInfo.toBundle();
			msg.setData(msgData);
			msg.obj = callback2;
			msg.sendToTarget();
	}
	}

	/**
	 * paycodeStr is only checked for blankness; orderInfo.payCode is used as it was already set.
	 * This path uses pay mode 1 and request type 1.
	 */
	public final void startSmsPurchase(Context ctx, String paycodeStr,String serviceIDStr,Message callback,DialogCallback orderInfo) throws Exception{
		if(ctx == null){
			throw new Exception("Context Object is null or Constext Objext is not instanse of Activity");
		}else{
			this.context = ctx;
			this.taskThread.setContext(ctx);
		}
		if(paycodeStr == null || paycodeStr.trim().length() == 0){
			throw new Exception("Error! Paycode is null!");
		}else{
			AppUtil.setPayMode(1);
		}
		// A blank service id clears tradeId and disables SMS; any other value enables SMS.
		if(serviceIDStr == null || serviceIDStr.trim().length() == 0){
			orderInfo.tradeId = "";
			AppUtil.setSmsEnabled(false);
		}else{
			AppUtil.setSmsEnabled(true);
		}
		PurchaseCallback callback2 = new PurchaseCallback(this.taskHandler, this.uiHandler,callback, orderInfo);
		AppUtil.setCurrentPurchase(callback2);
        AppUtil.cacheContext(ctx);
        String appId = orderInfo.appId;
        String payCode = orderInfo.payCode;
        String appKey = orderInfo.appKey;
		// 初始化SDK
		int rspCode = PaymentSdk.initSdk(ctx, appId, appKey);
		if(rspCode != 0){
			// An init failure is reported through onQueryFinish with a null map, and nothing is
			// posted.
			callback2.onQueryFinish(rspCode,(HashMap) null);
		}else{
			// 需要先检测版本号
			String version = ResourceOrderStore.getVersion();
			if (version == null) {
				callback2.onQueryFinish(112,(HashMap)null);
			}else {
				orderInfo.version = version.trim();
			}
			AppUtil.requestType = 1;

			taskThread.setOrderInfo(orderInfo);
			// 向子线程提交支付请求
			Message msg = taskHandler.obtainMessage();
			msg.what = 0;
			// 封装的信息,提取出appid,appkey
			Bundle msgData = orderInfo.toBundle();
			msg.setData(msgData);
			msg.obj = callback2;
			msg.sendToTarget();
		}
	}


	/**
	 * Throws for a null msg or ifCallback. It needs a prior startPurchase, since only
	 * startPurchase sets callback, and the stored context must be an Activity or the cast fails.
	 */
	public final void dispatchMessage(Message msg, DialogCallback ifCallback) throws mm.purchasesdk.core.h.e {
		if (msg == null) {
			throw new mm.purchasesdk.core.h.e("Error! Message is null");
		} else if (ifCallback == null) {
			throw new mm.purchasesdk.core.h.e("Error! MessengerInfo is null");
		}
		PayParams2 order = this.taskThread.getOrderData();
		callback.showPurchase((Activity) context, order, ifCallback);
	}

}
