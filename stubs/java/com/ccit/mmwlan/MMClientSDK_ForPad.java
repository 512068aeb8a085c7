package com.ccit.mmwlan;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the carrier's certificate SDK on pads: a pad has no SIM, so its ids are the
 * device's own, the subscriber id's place included.
 */
public class MMClientSDK_ForPad {
	private static String deviceId;

	public static int initialMMSDK(Context context, String key) {
		deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return 0;
	}

	/** The pad's id in the subscriber id's place: the device's own. */
	public static String getIMSI_PAD() {
		return deviceId;
	}

	public static String getDeviceID_PAD() {
		return deviceId;
	}

	public static void DestorySecCert(Object proxy) {
	}
}
