/*
 * Forwards to android.util.Log. debug and log go through the debugEnabled switch, while info, warn
 * and error variants always write. warn and logWarn do the same thing, as do error and logError,
 * and exception and logException.
 */
package unnamed;

import android.util.Log;

/** The SDK's log; debug lines only while debugEnabled. */
public final class Logger2 {
	/**
	 * Public and mutable. Setting it to 0 silences every debug and log call, and any nonzero value
	 * turns them back on.
	 */
	public static int debugEnabled = 1;

	public static void debug(String tag, String msg) {
		if (debugEnabled != 0)
			Log.d(tag, msg);
	}

	public static void debug(String tag, String msg, Exception e) {
		if (debugEnabled != 0)
			Log.d(tag, msg, e);
	}

	/**
	 * Another name for debug, so it also obeys debugEnabled.
	 */
	public static void log(String tag, String msg) {
		debug(tag, msg);
	}

	public static void log(String tag, String msg, Exception e) {
		debug(tag, msg, e);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void info(String tag, String msg, Exception e) {
		Log.i(tag, msg, e);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void logWarn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void logError(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void exception(String tag, String msg, Exception e) {
		Log.e(tag, msg, e);
	}

	public static void logException(String tag, String msg, Exception e) {
		Log.e(tag, msg, e);
	}
}
