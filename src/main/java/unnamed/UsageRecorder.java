package unnamed;

import android.content.Context;

/** The SDK's usage records (events, pages, tags), written to the log. */
public final class UsageRecorder {
	private static final String TAG = "UsageRecorder";

	public static void startSession(Context context) {
		SdkLogger.info(TAG, "session " + context.getPackageName());
	}

	public static void recordEvent(Context context, String eventId) {
		SdkLogger.info(TAG, "event " + eventId);
	}

	public static void recordLabeledEvent(Context context, String eventId, String label) {
		SdkLogger.info(TAG, "event " + eventId + " " + label);
	}

	public static void recordCustomEvent(Context context, String eventId) {
		SdkLogger.info(TAG, "custom " + eventId);
	}

	public static void recordPage(Context context, String page) {
		SdkLogger.info(TAG, "page " + page);
	}

	public static void recordTag(Context context, String tag) {
		SdkLogger.info(TAG, "tag " + tag);
	}

	public static void recordTagValue(Context context, String tag, String value) {
		SdkLogger.info(TAG, "tag " + tag + "=" + value);
	}

	public static void recordMessage(Context context, String message) {
		SdkLogger.info(TAG, "message " + message);
	}

	public static void flush(Context context) {
		SdkLogger.info(TAG, "flush");
	}
}
