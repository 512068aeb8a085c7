/*
 * Wraps a tag so callers can log at debug and info level without repeating it. getLogger makes a
 * new instance on every call.
 */
package unnamed;

import android.util.Log;

/** A named logger of the framework side. */
public final class Logger3 {
	private final String tag;

	private Logger3(String tag) {
		this.tag = tag;
	}

	public static Logger3 getLogger(String tag) {
		return new Logger3(tag);
	}

	/**
	 * Keeps no state; it only writes one debug line under the given tag.
	 */
	public static void register(String tag) {
		Log.d(tag, "registered");
	}

	public void debug(String msg) {
		Log.d(tag, msg);
	}

	public void info(String msg) {
		Log.i(tag, msg);
	}
}
