/*
 * Receives billing SDK callbacks and forwards them as Messages to an IAPHandler, so that toasts
 * and payment recording run on the handler's thread rather than the callback's. PayManager builds
 * one listener per purchase with the two-argument constructor, so the commodity being bought
 * travels in msg.obj of the billing result. The one-argument form, used for init, leaves it null.
 * Query and unsubscribe results are only printed or logged.
 */
package com.ralvovia.minininja.android.pay;

import android.os.Message;
import android.util.Log;

import com.badlogic.gdx.Gdx;

import java.util.HashMap;

import unnamed.BillingCallback;
import unnamed.PaymentManager;

public class IAPListener implements BillingCallback {
	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;
	private MmCommodity mmCommodity;

	public IAPListener(IAPHandler iapHandler) {
		super();
		this.iapHandler = iapHandler;
	}

	public IAPListener(IAPHandler iapHandler, MmCommodity mmCommodity) {
		super();
		this.iapHandler = iapHandler;
		this.mmCommodity = mmCommodity;
	}

	public void onAfterApply() {

	}

	public void onAfterDownload() {

	}

	public void onBeforeApply() {

	}

	public void onBeforeDownload() {

	}

	@Override
	public void onInitFinish(int statuscode) {
		Log.d(TAG, "Init finish, status code = " + statuscode);
		Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		String result = "初始化结果：" + PaymentManager.describeStatus(statuscode);
		msg.obj = result;
		msg.sendToTarget();
	}

	/**
	 * On success the optional map fields are appended to a log line, each with a leading comma,
	 * and missing or blank values are skipped. For example, OrderId "A1" and Paycode "P2" give
	 * ",OrderID:A1,Paycode:P2". Each value is cast to String.
	 */
	@Override
	public void onBillingFinish(int statuscode, HashMap paramHashMap) {
		Log.d(TAG, "billing finish, status code = " + statuscode);
		Message msg = iapHandler.obtainMessage();
		
		// 状态码102和104按成功处理，其他表示失败
		if (statuscode == 102 || statuscode == 104) {
			msg.what = IAPHandler.BILL_SUCESS;
			if (paramHashMap != null) {
				String result = "";
				String value = (String) paramHashMap.get("LeftDay");
				if ((value != null) && (value.trim().length() != 0)) {
					result = result + ",剩余时间 :" + value;
				}
				value = (String) paramHashMap.get("OrderId");
				if ((value != null) && (value.trim().length() != 0)) {
					result = result + ",OrderID:" + value;
				}
				value = (String) paramHashMap.get("Paycode");
				if ((value != null) && (value.trim().length() != 0)) {
					result = result + ",Paycode:" + value;
				}
				value = (String) paramHashMap.get("TradeID");
				if ((value != null) && (value.trim().length() != 0)) {
					result = result + ",tradeID:" + value;
				}

				value = (String) paramHashMap.get("OrderType");
				if ((value != null) && (value.trim().length() != 0)) {
					result = result + ",orderType:" + value;
				}
				
				Gdx.app.log(TAG, result);
			}
		} else {
			msg.what = IAPHandler.BILL_FIAL;
		}
		// arg1 carries the raw status code for both outcomes, so the handler can describe a
		// failure. obj is the commodity, or null for a listener built without one.
		msg.arg1 = statuscode;
		msg.obj = mmCommodity;
		msg.sendToTarget();
	}

	@Override
	public void onQueryFinish(int statuscode, HashMap paramHashMap) {
		Log.d(TAG, "license finish, status code = " + statuscode);
		String result = "";
		// Only 101 counts as purchased. In this branch the map is read directly, so it must be
		// non-null here.
		if (statuscode == 101) {
			result = "查询成功,该商品已购买";
			String value = (String) paramHashMap.get("LeftDay");
			if ((value != null) && (value.trim().length() != 0)) {
				result = result + "," + "剩余时间 ： " + value;
			}
			value = (String) paramHashMap.get("OrderId");
			if ((value != null) && (value.trim().length() != 0)) {
				result = result + "," + "OrderID ： " + value;
			}
			value = (String) paramHashMap.get("Paycode");
			if ((value != null) && (value.trim().length() != 0)) {
				result = result + ",Paycode:" + value;
			}
		} else {
			result = "查询结果：" + PaymentManager.describeStatus(statuscode);
		}

		// The message carries neither the code nor the result text, and the handler's switch has
		// no case for it.
		iapHandler.obtainMessage(IAPHandler.QUERY_FINISH).sendToTarget();

		System.out.println(result);
	}

	@Override
	public void onUnsubscribeFinish(int statuscode) {
		String result = "退订结果：" + PaymentManager.describeStatus(statuscode);
		System.out.println(result);
	}
}
