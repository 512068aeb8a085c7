/*
 * Wraps the payment SDK, and init must run before order. init creates the shared IAPHandler,
 * fetches the PaymentManager singleton, sets credentials and initializes it with a listener that
 * has no commodity.
 */
package com.ralvovia.minininja.android.pay;

import android.content.Context;

import java.util.Map;

import unnamed.PaymentManager;

public class PayManager {
	private Context context;
	private PaymentManager purchase;
	private IAPHandler iapHandler;
	
	public PayManager(Context context) {
		this.context = context;
	}
	
	public void init() {
        iapHandler = new IAPHandler(context);
		purchase = PaymentManager.getInstance();
		try {
			purchase.setAppCredentials(MmConstant.APPID, MmConstant.APPKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			purchase.initialize(context, new IAPListener(iapHandler));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void order(Map<String, String> parameters) {
		System.err.println("支付参数："+parameters);
		try {
			// The map is expected in the shape MmCommodity.getPayParameters builds. An unknown or
			// missing name makes valueOf throw, and that exception is only printed, so no purchase
			// starts.
			MmCommodity commdity = MmCommodity.valueOf(parameters.get("commodityName"));
			purchase.purchase(context, commdity.getCommodityInfo().code, new IAPListener(iapHandler, commdity));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
