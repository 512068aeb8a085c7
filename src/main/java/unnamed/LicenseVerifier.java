/*
 * Checks a Base64 license returned for an order and caches it when it is valid. verifyLicense
 * decodes the license and decrypts it with a key made from the app id and IMSI. It then wraps the
 * plaintext in an MM_User_Authorization root and parses it. Next it requires the pay code, app id
 * and IMSI to match the order, the signature to verify against the certificate, and notAfter not
 * to have passed. A parse exception, a mismatch, a bad signature or expiry deletes the stored
 * authorization for that app, pay code and IMSI, and success may save the license. extractAuthXml
 * pulls the inner authorization text out of a server response.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import mm.purchasesdk.fingerprint.IdentifyApp;

/**
 * LicenseFile base64 decode and decrypted with a key and check the timestamp
 * and signature.
 * <p>
 * 1. Get userAuthorization node xml' data in the license file which decrypted
 * by base64 decrypting. <br>
 * 2. Read left and right nodes
 * ("&lt;Signature_content&gt;","&lt;/Signature_content&gt;") of signature
 * string in the xml data. <br>
 * 3. Get signature string("signContent") between the left and the right nodes.
 * <br>
 * 4. Read node value of "&lt;SignatureValue&gt;". <br>
 * 5. Verify the signature with the certificate. <br>
 */
public class LicenseVerifier {
    private static final String TAG = LicenseVerifier.class.getSimpleName();

    /**
     * Returns 241 when decoding, decryption or a parse exception fails, 242 for a null parse
     * result, a field mismatch, a bad signature or expiry, and 104 otherwise.
     */
    public static int verifyLicense(Context context, String license, String cert, String sessionId, DialogCallback orderInfo) {
    	String keyText;
		SqliteOrderStore db = new SqliteOrderStore(context);
    	//return 104 ,verify success  return 242 ,verify failed
		String imsi = AppUtil.getImsi();

		// The decryption key is "appId&imsi"; for example, app "A1" with IMSI "I9" gives "A1&I9".
		// A license decrypted under a different SIM's IMSI therefore yields different plaintext.
		CharSequence keyTextCS = orderInfo.appId + "&" + imsi;
		keyText = keyTextCS.toString();
    	byte[] Base64Result;
    	try{
    		Base64Result = SignatureHelper.base64Decode(license);
    	}catch(Exception e){
    		Logger2.logError(TAG, "base64 decrypt license file failure");
    		return 241;
    	}
    	byte[] temp = IdentifyApp.decrypt(Base64Result, new String(keyText));
    	String authResult = null;
    	if (temp == null) {
    		Logger2.logError(TAG, "Base64 decrypt license file failure,auth file is null,code=241");
    		return 241;
		} else {
			// Restores the root element that extractAuthXml stripped off, so that both the parser
			// and verifySignature see a complete document.
			authResult = "<MM_User_Authorization>"+new String(temp)+"</MM_User_Authorization>";
			Logger2.log(TAG, "after ndk decode: " + authResult);
			
		}
		UserAuthorization au;
		try {
			Logger2.log(TAG, authResult);
			au = AuthChecker.parseAuthBytes(authResult.getBytes(), "utf-8");
			if (au == null) {
				return 242;
			}
		} catch (Exception e2) {
			Logger2.log(TAG, "parsed auth xml file failed!", e2);
			// Clears any earlier error message before the stored authorization is removed.
			orderInfo.errorMessage = null;
			db.deleteAuth(orderInfo.appId, orderInfo.payCode,AppUtil.getImsi());
			return 241;
		}
		// All three values must match exactly; equals is called on the order's values, so
		// orderInfo.payCode and appId must be non-null.
		boolean payCodeMatch = ((orderInfo.payCode.equals(au.payCode))
				&& (orderInfo.appId.equals(au.appUid)) && (AppUtil.getImsi()
				.equals(au.imsi)));
    	boolean signatureVerifyResult = true;
    	long endTime = 0;
    	if (payCodeMatch == true) {
    		//验证signature
    		signatureVerifyResult = LicenseVerifier.verifySignature(authResult, cert);
		} else {
			db.deleteAuth(orderInfo.appId, orderInfo.payCode,AppUtil.getImsi());
			Logger2.logError(TAG, "Auth validate failed! paycode or appid or imsi error,code=242");
			return 242;
		}
		if (signatureVerifyResult == false) {
			db.deleteAuth(orderInfo.appId, orderInfo.payCode,AppUtil.getImsi());
			Logger2.logError(TAG, "Auth validate failed! verify auth failed,code=242");
			return 242;
		} else {
			// notAfter is compared with the current epoch milliseconds, so the license times are
			// in milliseconds.
			endTime = au.notAfter;
			Calendar cl = Calendar.getInstance();
			long currentTime = cl.getTimeInMillis();
			logTimer(endTime);
			logTimer(currentTime);
			boolean isExpired = currentTime > endTime;
			if (isExpired) {
				db.deleteAuth(orderInfo.appId, orderInfo.payCode,AppUtil.getImsi());
				Logger2.logError(TAG, "Auth validate failed! auth expired,code=242");
				return 242;
			}
			// Only licenses valid for more than 10000 ms are kept; for example, notBefore 0 and
			// notAfter 5000 still return 104 but are not saved.
			boolean isPersistAuth = (au.notAfter - au.notBefore) > 10000L;
			logTimer(au.notAfter);
			logTimer(au.notBefore);
			if (AppUtil.shouldSaveAuth() && isPersistAuth) {
				db.saveAuth(orderInfo.appId, orderInfo.payCode, license, au.notBefore, au.notAfter, sessionId, AppUtil.getImsi());
			}
			return 104;
		}
    }
    
    /**
     * Returns the text strictly between the first opening tag and the first closing tag, or null
     * when either tag is missing; for example,
     * "<X><MM_User_Authorization>abc</MM_User_Authorization></X>" gives "abc".
     */
    public static String extractAuthXml(String result){
    	String start = "<MM_User_Authorization>";
		String end = "</MM_User_Authorization>";
		int s = result.indexOf(start);
		int e = result.indexOf(end);
		if (s < 0 || e < 0) {
			return null;
		}
		s+=start.length();
		String authResult = result.substring(s, e);

		Logger2.log(TAG, "before ndk decode: " + authResult);
		return authResult;
    }
    
    /**
     * Formats a millisecond time with the default locale pattern, only for logging.
     */
    private static void logTimer(long startTime) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(startTime);
        SimpleDateFormat format = new SimpleDateFormat();
        Logger2.log(TAG, "timer: " + format.format(calendar.getTime()));
    }

    /**
     * 验证授权签名
     */
    private static boolean verifySignature(String authString, String certificate) {
    	// The signed content includes the Signature_content tags themselves, whereas the signature
    	// value excludes the SignatureValue tags.
    	Logger2.log(TAG, "verificationAuthSign certificate is: " + certificate);
    	int signStartIndex, SignEndIdex, signValueStart, signValueEnd;
    	int verifyResult;
    	String signContent, signValue;
    	signStartIndex = authString.indexOf("<Signature_content>");
    	SignEndIdex = authString.indexOf("</Signature_content>") + "</Signature_content>".length();
    	if (signStartIndex >= 0) {
			signContent = authString.substring(signStartIndex, SignEndIdex);
			Logger2.log(TAG, "verificationAuthSign signContent is: " + signContent);
		} else {
			return false;
		}
    	
    	signValueStart = authString.indexOf("<SignatureValue>");
    	if (signValueStart >= 0) {
			signValueStart += "<SignatureValue>".length();
			signValueEnd = authString.indexOf("</SignatureValue>");
			
			signValue = authString.substring(signValueStart, signValueEnd);
			Logger2.log(TAG, "verificationAuthSign signValue is: " + signValue);
		} else {
			return false;
		}
		try {
			// The verifier's result counts as valid only when it equals 0; any thrown exception
			// turns into false.
			verifyResult = RsaVerifier.verify(certificate.getBytes(), signContent.getBytes(), signValue.getBytes());
		} catch (mm.purchasesdk.fingerprint.b e) {
			Logger2.log(TAG, "verify failed", e);
			return false;
		} catch (Exception e) {
			Logger2.logError(TAG, "base64 decrypt license file failure");
			return false;
		}
		Logger2.log(TAG, "verificationAuthSign verifyWithCert result is: " + verifyResult);
		return verifyResult == 0;
    }
}
