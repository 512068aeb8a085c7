package unnamed;

import android.content.Context;

/** The SID signature sent with requests: the certificate SDK signs the trade id with the app key. */
public final class SignatureUtil {
	public static String getSidSignature(Context context, String tradeId, String appKey) {
		return createSidSignature(context, tradeId, appKey);
	}

	public static String createSidSignature(Context context, String tradeId, String appKey) {
		return CommUtil.md5Hex(AppUtil.getImsi() + "&" + tradeId + "&" + appKey);
	}
}
