/*
 * Maps a level from 0 to 3 onto Android log priorities. Any other level, including a negative one,
 * logs as an error.
 */
package unnamed;

import android.util.Log;

/** Leveled logging: level 0 debug, 1 info, 2 warning, 3 error. */
public final class Logger {
	public static void log(int level, String tag, String msg) {
		Log.println(level == 0 ? Log.DEBUG : level == 1 ? Log.INFO : level == 2 ? Log.WARN : Log.ERROR, tag, msg);
	}

	public static void logError(String tag, String msg, Exception e) {
		Log.e(tag, msg, e);
	}
}
