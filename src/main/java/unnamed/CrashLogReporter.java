/*
 * Acts as an uncaught-exception handler that, when a thread dies, reads the device's logcat dump
 * and keeps only the lines stamped within two seconds of the crash. If a network is connected, it
 * also posts a report. The report is built by turning the extras of a CrashReportBuilder into a
 * JSONObject and stripping every double quote from its text. It is then prefixed with DeviceLog=,
 * and the empty CrashLog:[] entry is swapped for the Base64 form of the kept log.
 * uncaughtException drives the whole path, and the static helpers convert between the compact
 * timestamp, logcat's time prefix and comparable integers.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ralvovia.client.util.Base64Util;

public final class CrashLogReporter implements
		Thread.UncaughtExceptionHandler {
	/**
	 * Matches the 14-character time prefix of logcat -v time lines, so window bounds and log lines
	 * reduce to the same MMddHHmmss integer.
	 */
	private static SimpleDateFormat timeFormat = new SimpleDateFormat(
			"MM-dd HH:mm:ss");
	/**
	 * Parses the yyyyMMddHHmmss string produced by currentTimestamp back into a Date.
	 */
	private static SimpleDateFormat compactFormat = new SimpleDateFormat(
	"yyyyMMddHHmmss");
	private ConnectivityManager connectivityManager;
	/** Stays empty when logcat can't be read, so the report goes without the log. */
	private String logContent = "";
	private String crashLog;
	private Context context = null;
	
	/**
	 * Inclusive MMddHHmmss bounds of the log window; both are set again on each crash before
	 * logcat is read.
	 */
	private int upperTime = 1;
	private int lowerTime = 1;
	
	private String tag = "CrashLogReport";
	/** The setting crash_url (saf.properties). */
	private String reportUrl = SdkInfo.get("crash_url");

	public CrashLogReporter(Context context) {
		super();
		this.context = context;
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		
		Log.e(tag, "BEGIN TO CATCH --------------------------->");
		
		ex.printStackTrace();
		
		// Collect only the logcat lines within two seconds of now
		Calendar cal = Calendar.getInstance();
		// Going through the seconds-precision string drops milliseconds. For a crash at 05-10
		// 10:30:30, upperTime becomes 510103032, since the month's leading zero vanishes in the
		// int.
		cal.setTime(parseDate(currentTimestamp()));
		cal.add(Calendar.SECOND, 2);
		this.upperTime = parseLogTime(timeFormat.format(cal.getTime()));
		// Steps back four seconds from the upper bound, landing two seconds before now, e.g.
		// 510103028.
		cal.add(Calendar.SECOND, -4);
		this.lowerTime = parseLogTime(timeFormat.format(cal.getTime()));
		
		InputStream is = null;
		try {
			is = Runtime.getRuntime().exec("logcat -d -v time").getInputStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			
			String line = null;
			int temp = 0;
			StringBuffer logs = new StringBuffer();
			while ((line = br.readLine()) != null) {
				// Lines without a numeric time prefix, such as logcat section headers and short
				// lines, parse to 0 and fall outside the window.
				temp = parseLogTime(line.substring(0, Math.min(14, line.length())));
				if(temp <= this.upperTime && temp >= this.lowerTime){
					logs.append(line).append("\r\n");
				}
			}
			this.logContent = logs.toString();;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
			
        try {
            Thread.sleep(500);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
		
		// Connectivity is checked only after the log is captured; without an active network in the
		// CONNECTED state, no report is built and nothing is sent.
		this.connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = this.connectivityManager
				.getActiveNetworkInfo();
		boolean hasNetwork = false;
		if (networkinfo != null
				&& networkinfo.getState() == NetworkInfo.State.CONNECTED) {
			Log.e(tag, "Network connected!");
			hasNetwork = true;
		} else {
			Log.e(tag, "Network failed!");
		}
		
		if(hasNetwork){
			try {
				CrashReportBuilder cb = new CrashReportBuilder();
				EmptyHolder head = new EmptyHolder();
				SdkInfo.getVersion();
				currentTimestamp();
				((TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
				getOsVersion();
				CrashInitializer cInit = new CrashInitializer();
				CrashReportBuilder report = cb.addExtra("head", head).addExtra("log", cInit);
		        JSONObject jsonObject = new JSONObject();
		        // Each extra becomes a key of the JSON object; array values are converted element
		        // by element into a JSONArray, and other values go through report.toJson.
		        Iterator<Map.Entry<String, Object>> iterator = report.extras.entrySet().iterator();
		         
		        String key = null;

		        while(iterator.hasNext()) {
		            Map.Entry<String, Object> entry = iterator.next();
		            key = entry.getKey();
		            jsonObject.put(key, report.toJson(entry.getValue()));
					Object value = entry.getValue();
					if (value instanceof Object[]) {
						Object[] obj = (Object[])value;
						JSONArray jsonarray = new JSONArray();
						for (int i = 0; i < obj.length; i++) {
							jsonarray.put(report.toJson(obj[i]));
						}
						jsonObject.put(entry.getKey(), jsonarray);
					}
					else
						jsonObject.put(entry.getKey(), report.toJson(value));
		        }
		        
		        report.ignoredFields.clear();
		        
		        crashLog = jsonObject.toString();
		        
		        // Strip all double quotes from the JSON text
		        byte[] reportBytes = crashLog.getBytes();
		        byte[] formatResult = new byte[reportBytes.length];
		        int index = 0;
		        
		        for (int i = 0; i < reportBytes.length; i++) {
		        	if (reportBytes[i] != '\"') {
		        		formatResult[index] = reportBytes[i];
		        		index++;
		        	}
		        }
		        
		        // Copies only the kept bytes, e.g. {"a":1} of 7 bytes leaves index at 5 and
		        // becomes {a:1}.
		        byte[] formatData = new byte[index];
		        for (int i = 0; i < index; i++ ) {
		        	formatData[i] = formatResult[i];
		        }
		        
		        crashLog = new String(formatData);
		        
		    
				crashLog = new String("DeviceLog=") + crashLog;
				Log.e(tag,"Now get : (1) result--> "+crashLog);

				// Must run after the quote strip, because the placeholder it looks for is matched
				// without quotes; if the text holds no CrashLog:[] the report is sent without the
				// log.
				this.embedLogIntoResult();
				String logResult = this.crashLog;
				Log.e(tag, "Now get : (2) crashLogResult--> "+ logResult);
				
				// Any exception from building or sending the report is caught below and printed,
				// so the handler still returns.
				HttpUploader httpload = new HttpUploader(reportUrl,logResult);
				httpload.upload();
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Parses date with format "yyyyMMddHHmmss".
	 */
	private static Date parseDate(String date) {
		// Stays null when the text does not match the pattern.
		Date parsedDate = null;
		try {
			parsedDate = compactFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return parsedDate;
	}
	
	/**
	 * Parses log time like "05-10 10:30:30" into an integer of the form
	 * MMddHHmmss; returns 0 if it cannot be parsed.
	 */
	private static int parseLogTime(String logTime) {
		String timeStr = null;
		int time = 0;
		try {
			if (logTime != null) {
				// Drops the separators at positions 2, 5, 8 and 11: "05-10 10:30:30" gives
				// "0510103030" and then 510103030; input shorter than 14 characters throws inside
				// the try and yields 0.
				timeStr = logTime.substring(0, 2) + logTime.substring(3, 5)
						+ logTime.substring(6, 8) + logTime.substring(9, 11)
			    		+ logTime.substring(12, 14);
				// Checking digits first keeps parseInt from seeing letters or signs; ten digits of
				// a real date reach at most 1231235959, which fits in an int.
				if (isDigits(timeStr)) {
					time = Integer.parseInt(timeStr);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}
	
	/**
	 * If string contains only numeric digit? <br>
	 */
	private static boolean isDigits(String string) {
		boolean isDigits = false;
		if (string != null) {
			isDigits = true;
			byte[] byteArray = string.getBytes();
			for (int i = 0; i < byteArray.length; i++) {
				// 48 and 57 are the byte codes of '0' and '9'.
				if (byteArray[i] < 48 || byteArray[i] > 57) {
					isDigits = false;
					break;
				}
			}
		}
		return isDigits;
	}

    /**
     * Gets OS version in string.
     */
    public static String getOsVersion() {
    	StringBuffer os = new StringBuffer();
    	// The release string follows "Android" directly, with no space.
    	os.append("Android").append(
    		android.os.Build.VERSION.RELEASE);
    	return os.toString();
    }

    /**
     * Gets current timestamp with format "yyyyMMddHHmmss".
     */
    private static String currentTimestamp() {
    	String timestamp = (new SimpleDateFormat(
    		"yyyyMMddHHmmss")).format(new Date());
    	return timestamp;
    }
    
    // Pads the log to a multiple of 3 bytes, Base64-encodes it with "/" replaced by "*"
    // and puts it in place of the empty CrashLog entry
    private void embedLogIntoResult() {
		byte[] byteLog = logContent.getBytes();
		int byteLength = byteLog.length;
		
		// Rounds up to a multiple of 3, e.g. 10 bytes become 12 with two trailing spaces, so the
		// Base64 output needs no = padding; an empty log stays 0 bytes.
		int resultLength = (byteLength % 3 == 0)?byteLength:(byteLength / 3 + 1) * 3;
		
		byte[] byteData = new byte[resultLength];
		for (int i = 0; i < byteLength; i++) {
			byteData[i] = byteLog[i];
		}
		
		for (int i = byteLength; i < resultLength; i++) {
			byteData[i] = ' ';
		}
		
		String logInfo = "CrashLog:" + Base64Util.encode(byteData)
		.replaceAll("/", "*");
		// Replaces every occurrence of the literal; without one, crashLog is left unchanged.
		this.crashLog = this.crashLog.replace("CrashLog:[]", logInfo);
	}
}
