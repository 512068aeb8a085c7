package unnamed;

import com.ralvovia.minininja.client.domain.Config;

public final class TimeUtil {

	/**
	 * @param time
	 *            秒数
	 * @return 时分秒的格式
	 */
	public static String formatTime(int time) {
		String format;

		if (time <= 0) {
			format = "00:00:00";
		} else {
			// Example: 3725 gives "01:02:05". Hours are not wrapped at 24, so 360000 gives
			// "100:00:00".
			int hours = time / 3600;
			int minutes = time % 3600 / 60;
			int seconds = time % 60;
			StringBuilder sbTime = new StringBuilder();

			if (hours < 10)
				sbTime.append("0");
			sbTime.append(hours).append(":");
			if (minutes < 10)
				sbTime.append("0");
			sbTime.append(minutes).append(":");
			if (seconds < 10)
				sbTime.append("0");
			sbTime.append(seconds);

			format = sbTime.toString();
		}

		return format;
	}

	public static long getNowMillis() {
		// Counts from the epoch on every platform, so stored values stay comparable across a
		// device restart.
		return System.currentTimeMillis();
	}

	// a lucky draw is ready five hours after the last one
	public static boolean isLuckyDrawReady() {
		// 18000000 ms is 5 h; ready once now is at least the stored time plus that.
		return SettingsStore.getLong(Config.lastLuckyDrawTime.name()) + 18000000L
				- getNowMillis() <= 0;
	}

}
