/*
 * Static holder shared by the whole SDK; cacheContext must run first, because the telephony and
 * offline checks read the cached Context and report no phone or offline while it is null. Server
 * URLs are rebuilt from the system property on every call. Several getters and setters share one
 * field under different names, such as setNoticeText and showTip, getPayWay and getTypeCode,
 * getDeviceId and getImei. resetState and closeAll clear the per-request fields between purchases.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Message;
import android.os.Messenger;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.URI;
import java.security.MessageDigest;

/**
 * The SDK's process-wide state: the current request, device facts, the pay mode, SMS switches and
 * the texts the dialogs show. The billing server's URLs are settings: the system property
 * "mmiap.server" (default http://127.0.0.1:18711), so runs and tests reach this machine.
 */
public final class AppUtil {
	/** 0 init, 1 query, 2 purchase, 3 subscription query: what the task thread runs. */
	public static int requestType;
	/**
	 * Defaults that hold until cacheContext reads the real display metrics.
	 */
	public static float density = 1.0F;
	public static int screenWidth = 480;
	private static Context context;
	private static Message message;
	/**
	 * Callback of the purchase in progress, cleared by resetState.
	 */
	private static PurchaseCallback currentPurchase;
	/**
	 * Kept as text; setPayMode turns 2 into "2".
	 */
	private static String payMode = "0";
	private static String imsi;
	private static String deviceId;
	private static Boolean hasSim = false;
	/**
	 * isOperatorReady unboxes this, so a null stored through setUseSim makes that call throw a
	 * NullPointerException.
	 */
	private static Boolean useSim = false;
	private static boolean smsEnabled = true;
	/**
	 * isEnabled unboxes this; it starts true and resetState and onCountdownFinish put it back to
	 * true.
	 */
	private static Boolean smsFlag = true;
	private static boolean flag;
	private static String smsCodeSwitch;
	private static String payType = "1";
	private static String allPayWay;
	private static String noticeText;
	private static String notice;
	private static String promptMsg;
	private static String redirectUrl;
	private static String phoneNum;
	private static String state;
	private static String storedValue;
	private static int lastCode;
	/** The offline mode, which skips the licence check: nothing turns it on. */
	private static boolean offlineMode;

	public static String getServerUrl() {
		// Read on every call, so a property set after start-up reaches the next URL built.
		return System.getProperty("mmiap.server", "http://127.0.0.1:18711");
	}

	public static String getVerifyUrl(Context context) {
		return getServerUrl() + "/verify";
	}

	public static String getDetailUrl(Context context) {
		return getServerUrl() + "/detail";
	}

	public static String getCopyrightUrl() {
		return getServerUrl() + "/copyright";
	}

	public static String getIp() {
		return URI.create(getServerUrl()).getHost();
	}

	public static String getPort() {
		// The default gives "18711"; a URL without an explicit port gives "-1", because
		// URI.getPort returns -1 then.
		return "" + URI.create(getServerUrl()).getPort();
	}

	/**
	 * Must run before the telephony and offline checks, which depend on the stored context.
	 */
	public static void cacheContext(Context ctx) {
		context = ctx;
		DisplayMetrics metrics = getDisplayMetrics(ctx);
		density = metrics.density;
		screenWidth = metrics.widthPixels;
		// Landscape turns ImageCache.debugMode on; portrait or an undefined orientation turns it
		// off.
		ImageCache.debugMode = ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	public static DisplayMetrics getDisplayMetrics(Context ctx) {
		return ctx.getResources().getDisplayMetrics();
	}

	private static TelephonyManager telephony() {
		// Null until cacheContext has run, so the callers below fall back to no phone or an empty
		// string.
		return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static boolean isPhone() {
		TelephonyManager tm = telephony();
		return tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
	}

	public static String getMccMnc() {
		TelephonyManager tm = telephony();
		return tm == null ? "" : tm.getSimOperator();
	}

	public static String getNetworkOperator() {
		TelephonyManager tm = telephony();
		return tm == null ? "" : tm.getNetworkOperatorName();
	}

	private static NetworkInfo activeNetwork(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static String getNetworkType(Context ctx) {
		NetworkInfo info = activeNetwork(ctx);
		// Gives "" rather than null when there is no active network or it has no type name.
		return info == null || info.getTypeName() == null ? "" : info.getTypeName();
	}

	public static String getNetworkDetail(Context ctx) {
		NetworkInfo info = activeNetwork(ctx);
		// A MOBILE network with subtype LTE gives "MOBILE#LTE"; no active network gives "".
		return info == null ? "" : info.getTypeName() + "#" + info.getSubtypeName();
	}

	public static String getNetInfo(Context ctx) {
		return getNetworkType(ctx);
	}

	public static boolean isOffline() {
		// Without a cached context the device counts as offline.
		if (context == null)
			return true;
		NetworkInfo info = activeNetwork(context);
		// A network that exists but is not connected also counts as offline.
		return info == null || !info.isConnected();
	}

	public static boolean isOfflineMode() {
		return offlineMode;
	}

	public static String getOsInfo() {
		return "android" + Build.VERSION.RELEASE;
	}

	public static String getUaInfo() {
		return Build.MODEL;
	}

	public static String getChannelId(Context ctx) {
		return ChannelIdReader.getChannelId(ctx);
	}

	public static String getImsi() {
		return imsi;
	}

	public static void setImsi(String value) {
		imsi = value;
	}

	public static String getDeviceId() {
		return deviceId;
	}

	public static String getImei() {
		return deviceId;
	}

	public static void setDeviceId(String value) {
		deviceId = value;
	}

	/** A phone's subscriber id (IMSI) is known, which the certificate SDK signs with; a pad's id is not one. */
	public static boolean hasSid() {
		// A blank or whitespace-only IMSI does not count, and neither does any IMSI on a device
		// without a phone radio.
		return isPhone() && imsi != null && imsi.trim().length() > 0;
	}

	public static void setHasSim(Boolean value) {
		hasSim = value;
	}

	public static void setUseSim(Boolean value) {
		useSim = value;
	}

	public static boolean isOperatorReady() {
		// DeviceUtil.prepare sets this back to false before the SIM decision is taken again.
		return useSim;
	}

	public static String getUserType() {
		// "1" for a device with a phone radio, "2" otherwise, including before cacheContext has
		// run.
		return isPhone() ? "1" : "2";
	}

	public static boolean useUserSignature() {
		return hasSid();
	}

	public static boolean isUserSignatureDisabled() {
		return isOffline();
	}

	public static boolean shouldSaveAuth() {
		return true;
	}

	public static void setPayMode(int mode) {
		payMode = "" + mode;
	}

	public static String getPayMode() {
		return payMode;
	}

	public static void setPayType(String type) {
		payType = type;
	}

	public static String getPayWay() {
		return payType;
	}

	public static String getTypeCode() {
		return payType;
	}

	public static void setAllPayWay(String value) {
		allPayWay = value;
	}

	public static void setSmsEnabled(boolean value) {
		smsEnabled = value;
	}

	public static boolean isSmsDisabled() {
		return !smsEnabled;
	}

	public static void setSmsFlag(Boolean value) {
		smsFlag = value;
	}

	public static boolean isEnabled() {
		// Unboxes smsFlag, so a null stored by setSmsFlag would throw here.
		return smsFlag;
	}

	public static void setSmsCodeSwitch(String value) {
		smsCodeSwitch = value;
	}

	public static boolean isSmsBlocked() {
		// Only the exact text "0" blocks SMS; null, as before any setSmsCodeSwitch call, does not.
		return "0".equals(smsCodeSwitch);
	}

	public static void setFlag(boolean value) {
		flag = value;
	}

	public static boolean getEnabledFlag() {
		return flag;
	}

	public static void setNoticeText(String text) {
		noticeText = text;
	}

	public static void showTip(String text) {
		noticeText = text;
	}

	public static String getNoticeText() {
		return noticeText;
	}

	public static void reportOrder(String value) {
		notice = value;
	}

	public static String getNotice() {
		return notice;
	}

	public static void setPromptMsg(String msg) {
		promptMsg = msg;
	}

	public static String getInfoText() {
		return promptMsg;
	}

	public static String getDialogInfo() {
		return promptMsg;
	}

	public static void setRedirectUrl(String url) {
		redirectUrl = url;
	}

	public static void setNoticeUrl(String url) {
		redirectUrl = url;
	}

	public static void setPhoneNum(String value) {
		phoneNum = value;
	}

	public static void setState(String value) {
		state = value;
	}

	public static void storeValue(String value) {
		storedValue = value;
	}

	public static void setLastCode(int code) {
		lastCode = code;
	}

	public static void setCurrentPurchase(PurchaseCallback callback) {
		currentPurchase = callback;
	}

	public static PurchaseCallback getCurrentPurchase() {
		return currentPurchase;
	}

	/** Keeps a copy: the looper recycles the message once it is handled. */
	public static void setMessage(Message msg) {
		message = Message.obtain(msg);
	}

	public static Messenger getMessenger() {
		// The reply Messenger of the stored copy, or null before any setMessage.
		return message == null ? null : message.replyTo;
	}

	public static String createOutTradeId(String appId, String payCode) {
		// App id "A1", pay code "P2" at 1000 ms gives "A1P21000"; plain concatenation, so two
		// calls with the same inputs in the same millisecond give the same id.
		return appId + payCode + System.currentTimeMillis();
	}

	public static String getApDataHash(String data) {
		try {
			// SHA-1 gives 20 bytes, so the result is 40 lower-case hex characters; any failure, a
			// null data included, gives null.
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(data.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest)
				sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}

	/** Ends the current request: its callback and the per-purchase switches. */
	public static void resetState() {
		currentPurchase = null;
		// The next request starts with SMS enabled and the flag cleared.
		smsFlag = true;
		flag = false;
	}

	public static void closeAll() {
		resetState();
		// Also drops state; the other stored texts and device facts stay as they are.
		state = null;
	}
}
