package com.ccit.mmwlan.phone;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.ccit.mmwlan.vo.SignView;

import java.security.MessageDigest;

/**
 * Stand-in for the carrier's certificate SDK on phones. It reads the subscriber and device ids
 * and keeps a local "certificate": SIDSign creates it by signing the app id with the subscriber
 * id (SHA-1), DestorySecCert drops it.
 */
public class MMClientSDK_ForPhone {
	private static String imsi;
	private static String deviceId;
	private static boolean cert;

	public static int initialMMSDK(Context context, String key) {
		try {
			imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
		} catch (SecurityException e) {
			imsi = null;
		}
		deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return 0;
	}

	public static String getIMSI() {
		return imsi;
	}

	public static String getDeviceID() {
		return deviceId;
	}

	/** 0 when a certificate is present. */
	public static int checkSecCert() {
		return cert ? 0 : 1;
	}

	/** Result 0 with the signature, or 2 when no subscriber id is known. */
	public static SignView SIDSign(String appId, Object proxy) {
		if (imsi == null)
			return new SignView(2, null);
		try {
			byte[] sign = MessageDigest.getInstance("SHA-1").digest((appId + "&" + imsi).getBytes("UTF-8"));
			cert = true;
			return new SignView(0, Base64.encodeToString(sign, Base64.NO_WRAP));
		} catch (Exception e) {
			return new SignView(1, null);
		}
	}

	public static void DestorySecCert(Object proxy) {
		cert = false;
	}
}
