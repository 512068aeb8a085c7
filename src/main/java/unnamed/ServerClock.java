/*
 * Returns the current instant as a Date, plus the millisecond offset held in timeOffset.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class ServerClock {

	private static long timeOffset = 0;

	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public static Date getServerTime() {
		// The time zone does not shift the result, because getTimeInMillis counts milliseconds
		// from the epoch whatever the calendar's zone.
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
		return new Date(cal.getTimeInMillis() + timeOffset);
	}

}
