/*
 * Ensures the phone holds a security certificate and maps the outcome to an SDK code. If
 * checkSecCert reports 0, checkPhoneCert returns 100 at once. Otherwise it requests a signature
 * through SIDSign, going through the device's HTTP proxy on port 80 when one is set, and
 * translates the result.
 */
package unnamed;

import android.content.Context;

import com.ccit.mmwlan.phone.MMClientSDK_ForPhone;

import org.apache.http.HttpHost;

// 数字证书检查
public class CertChecker {
  public static int checkPhoneCert(Context context)
  {
    int i = 100;
    int j = 1;
    // j serves first as a flag and below as the SIDSign result.
    if (MMClientSDK_ForPhone.checkSecCert() != 0)
      j = 0;
    if (j == 0) {
      HttpHost proxy = null;
      try {
        String ip = DeviceUtil.getProxyHost(context);
        if (ip != null) {
          // With no proxy host, SIDSign is called with a null proxy.
          proxy = new HttpHost(ip, 80, "http");
        }

        Logger2.debug(TAG, "ip=" + AppUtil.getIp() + ",port="
                  + AppUtil.getPort() + ",appid=YOUR_APP_ID");

        j = MMClientSDK_ForPhone
            .SIDSign("YOUR_APP_ID", proxy).getResult();

        Logger2.debug(TAG, "SidSignature result--〉" + j);
        if (j != 0) {
          Logger2.error(TAG, "applyforCert failure: " + j);
          // Results 2 to 7 map in order to 215 to 220, so 4 gives 217; any other non-zero result
          // gives 214.
          if (j == 2) {
            i = 215;
          } else if (j == 3) {
            i = 216;
          } else if (j == 4) {
            i = 217;
          } else if (j == 5) {
            i = 218;
          } else if (j == 6) {
            Logger2.error(TAG, "applyforCert failure: 219");
            i = 219;
          } else if (j == 7) {
            i = 220;
          } else {
            i = 214;
          }
        } else {
          i = 100;
        }
      } catch (Exception e) {
        Logger2.logException(TAG, "checkPhoneCert exception", e);
        // Any exception, including one from the proxy lookup, yields 221.
        i = 221;
      }
    }
    return i;
  }

  private static final String TAG = CertChecker.class.getSimpleName();
}
