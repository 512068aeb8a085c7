/*
 * Holds the billing server URL and the app id and key that PayManager.init passes to the payment
 * SDK.
 */
package com.ralvovia.minininja.android.pay;

public class MmConstant {
	public static final String server_url = "http://ospd.mmarket.com:8089/trust";
	// 友盟的app key
	public static final String UMAPPKEY = "YOUR_UMENG_APP_KEY";
	// SDK的id
	public static final String APPID = "YOUR_APP_ID";
	// SDK的密钥
	public static final String APPKEY = "YOUR_APP_KEY";
}
