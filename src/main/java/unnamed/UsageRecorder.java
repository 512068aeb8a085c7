/*
 * Each static method writes one line under the UsageRecorder tag through Logger2.info, naming its
 * kind (session, event, custom, page, tag, message or flush) followed by the given values. Only
 * startSession reads its Context, for the package name, and nothing is kept between calls.
 */
package unnamed;

import android.content.Context;

/** The SDK's usage records (events, pages, tags), written to the log. */
public final class UsageRecorder {
	private static final String TAG = "UsageRecorder";

	public static void startSession(Context context) {
		Logger2.info(TAG, "session " + context.getPackageName());
	}

	public static void recordEvent(Context context, String eventId) {
		Logger2.info(TAG, "event " + eventId);
	}

	public static void recordLabeledEvent(Context context, String eventId, String label) {
		Logger2.info(TAG, "event " + eventId + " " + label);
	}

	public static void recordCustomEvent(Context context, String eventId) {
		Logger2.info(TAG, "custom " + eventId);
	}

	public static void recordPage(Context context, String page) {
		Logger2.info(TAG, "page " + page);
	}

	public static void recordTag(Context context, String tag) {
		Logger2.info(TAG, "tag " + tag);
	}

	/**
	 * Tag and value are joined by an equals sign, so tag "level" with value "3" logs as "tag
	 * level=3".
	 */
	public static void recordTagValue(Context context, String tag, String value) {
		Logger2.info(TAG, "tag " + tag + "=" + value);
	}

	public static void recordMessage(Context context, String message) {
		Logger2.info(TAG, "message " + message);
	}

	public static void flush(Context context) {
		Logger2.info(TAG, "flush");
	}
}
