package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/** Checks of the server's answers and facts about the app's signing key. */
public final class CommUtil {
	private static final String SIGN_TAG = "<RespMd5>";

	public static String md5Hex(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
				sb.append(String.format("%02x", b));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * An answer ends with <RespMd5>md5(text before the tag + key)</RespMd5>; true when that
	 * matches.
	 */
	public static boolean checkResponseMd5(String response, String key) {
		int at = response == null ? -1 : response.indexOf(SIGN_TAG);
		int end = at < 0 ? -1 : response.indexOf("</RespMd5>", at);
		if (end < 0)
			return false;
		String sign = response.substring(at + SIGN_TAG.length(), end);
		return sign.equalsIgnoreCase(md5Hex(response.substring(0, at) + key));
	}

	/** The hash of the app's first signing certificate, or "" when the package can't be read. */
	public static String getAppPublicKey(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			return info.signatures == null || info.signatures.length == 0 ? ""
					: md5Hex(info.signatures[0].toCharsString());
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
