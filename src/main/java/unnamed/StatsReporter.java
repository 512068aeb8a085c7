package unnamed;

import android.content.Context;

/** The SDK's payment statistics: sessions and events, written to the log. */
public final class StatsReporter {
	private static final String TAG = "StatsReporter";

	public static void startSession(Context context, String appId, String appKey) {
		Logger2.info(TAG, "session " + context.getPackageName() + " appid=" + appId);
	}

	public static void reportEvent(Context context, String eventName, String message) {
		Logger2.info(TAG, eventName + ": " + message);
	}
}
