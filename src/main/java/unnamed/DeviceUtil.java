package unnamed;

import android.content.Context;
import android.net.Proxy;
import android.telephony.TelephonyManager;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/** Device facts and the HTTP client of the SDK's requests. */
public final class DeviceUtil {
	private static final int TIMEOUT = 20000;

	/** The key the certificate SDK is set up with, per device kind. */
	public static String getPhoneSdkKey() {
		return "phone";
	}

	public static String getPadSdkKey() {
		return "pad";
	}

	/** Clears the SIM decision before it is taken again. */
	public static void prepare() {
		AppUtil.setUseSim(false);
	}

	public static Boolean isSimAvailable(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	public static String getProxyHost(Context context) {
		return Proxy.getDefaultHost();
	}

	public static HttpClient createHttpClient(Context context) {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, TIMEOUT);
		return new DefaultHttpClient(params);
	}
}
