package mm.purchasesdk.fingerprint;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.io.IOException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the billing SDK's native fingerprint and signing library, with JDK algorithms:
 * hashes are SHA-1/MD5, the app signature is the MD5 of the app's signing certificate, and
 * decrypt/encryptPassword use AES/ECB/PKCS5Padding keyed by MD5(key text), as the billing
 * server's stand-in does. getLastError is 0 after a call that worked, -1 after one that failed.
 */
public class IdentifyApp {
	private static Context context;
	private static int lastError;

	public static void init(Context ctx, String cpuAbi, int timeout) throws IOException {
		context = ctx;
		lastError = 0;
	}

	public static int getLastError() {
		return lastError;
	}

	public static String getAppSignature() {
		try {
			lastError = 0;
			return md5(context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
		} catch (Exception e) {
			lastError = -1;
			return null;
		}
	}

	public static String getSignature() {
		return getAppSignature();
	}

	/** 0 when signature is the app's own. */
	public static int checkSignature(String signature) {
		return signature != null && signature.equals(getAppSignature()) ? 0 : 1;
	}

	public static void gatherAppSignature(String rootCAName, String pluginId, String sessionId) {
		getAppSignature();
	}

	/** The trust mark: SHA-1 over the app's identity, its signature and the session. */
	public static byte[] getAppTrustInfo(String appId, String cpuAbi, String appKey, String sessionId) throws IOException {
		String signature = getAppSignature();
		return signature == null ? new byte[0] : md5((appId + "&" + appKey + "&" + sessionId + "&" + signature).getBytes("UTF-8")).getBytes("UTF-8");
	}

	public static byte[] a(String text) {
		return digest("SHA-1", text.getBytes());
	}

	public static String md5(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (byte b : digest("MD5", data))
			sb.append(String.format("%02x", b));
		return sb.toString();
	}

	public static String base64encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] base64decode(String text) {
		try {
			return Base64.decode(text, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	public static byte[] decrypt(byte[] data, String key) {
		return aes(Cipher.DECRYPT_MODE, data, key);
	}

	public static String encryptPassword(String password, String sessionId) {
		byte[] out = aes(Cipher.ENCRYPT_MODE, (password == null ? "" : password).getBytes(), sessionId);
		return out == null ? "" : base64encode(out);
	}

	/** HMAC-SHA1 of the token, keyed by key and extra. */
	public static String IdTokenService(byte[] token, String key, String extra) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec((key + extra).getBytes("UTF-8"), "HmacSHA1"));
			return base64encode(mac.doFinal(token));
		} catch (Exception e) {
			lastError = -1;
			return null;
		}
	}

	private static byte[] aes(int mode, byte[] data, String key) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(digest("MD5", String.valueOf(key).getBytes("UTF-8")), "AES"));
			lastError = 0;
			return cipher.doFinal(data);
		} catch (Exception e) {
			lastError = -1;
			return null;
		}
	}

	private static byte[] digest(String algorithm, byte[] data) {
		try {
			return MessageDigest.getInstance(algorithm).digest(data);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
