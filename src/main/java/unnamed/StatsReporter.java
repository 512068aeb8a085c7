package unnamed;

import android.content.Context;

import java.net.URLEncoder;

/**
 * The SDK's payment statistics: sessions and events, written to the log; each event is also posted
 * to the analytics server (setting stats_url) off the main thread.
 */
public final class StatsReporter {
	private static final String TAG = "StatsReporter";

	public static void startSession(Context context, String appId, String appKey) {
		Logger2.info(TAG, "session " + context.getPackageName() + " appid=" + appId);
	}

	public static void reportEvent(Context context, final String eventName, final String message) {
		Logger2.info(TAG, eventName + ": " + message);
		new Thread() {
			@Override
			public void run() {
				try {
					new HttpUploader(SdkInfo.get("stats_url"), "event=" + URLEncoder.encode(eventName, "UTF-8")
							+ "&message=" + URLEncoder.encode(message, "UTF-8")).upload();
				} catch (Exception e) {
					Logger2.warn(TAG, "event not sent: " + e);
				}
			}
		}.start();
	}
}
