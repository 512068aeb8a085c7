package com.ccit.mmwlan;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the carrier's certificate SDK on pads: a pad has no SIM, so its ids are the
 * device's own.
 */
public class MMClientSDK_ForPad {
	private static String deviceId;

	public static int initialMMSDK(Context context, String key) {
		deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return 0;
	}

	public static String getIMSI_PAD() {
		return null;
	}

	public static String getDeviceID_PAD() {
		return deviceId;
	}

	public static void DestorySecCert(Object proxy) {
	}
}
