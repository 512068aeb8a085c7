/*
 * Formats the current local time as a 14-digit string from year down to second, with no
 * separators.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TimestampUtil {
	
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

	/**
	 * 현재 시간을 얻는다
	 */
	public static String currentTimestamp(){
		Calendar cal = Calendar.getInstance();
		return dateFormat.format(cal.getTime());
	}
	
}
