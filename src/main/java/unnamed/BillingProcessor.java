/*
 * Runs one billing round for a purchase and turns the server's reply into an SDK result code.
 * runBilling copies the caller's Bundle into a BillingRequest. It then asks each OrderStore in
 * turn for the raw reply until one returns a non-null string, and that store fills the shared
 * BillingResponse. Replies with code 0 or 1 are signature-checked; code 0 then goes through
 * license verification, and other listed codes are remapped by a switch. Results reach the caller
 * through the return value, ErrorCodes, the Bundle and fields on the DialogCallback.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.ccit.mmwlan.phone.MMClientSDK_ForPhone;

import java.util.ArrayList;
import java.util.Iterator;

import mm.purchasesdk.core.exception.BillingException;

// 计费交互流程
public class BillingProcessor {

    static final String TAG = BillingProcessor.class.getSimpleName();

    /**
     * Returns 0 when no store produced a reply or the reply had no return code, 110 when the query
     * threw, and 121 when the signature check failed. Otherwise it returns the license result or
     * the remapped code. When paramBundle is null, the request keeps its field defaults.
     */
    public static int runBilling(Context paramContext, Bundle paramBundle,
            DialogCallback paramDialog2) {
        ArrayList al = new ArrayList();
        // The list holds only a RemoteOrderQuery, so the loop below runs at most once; any stores
        // added here would be tried in order until one returns a reply.
        al.add(new RemoteOrderQuery(paramContext));
        BillingRequest billingReq = new BillingRequest();
        // Missing keys read as null, 0 or false and overwrite the BillingRequest defaults. For
        // example, an absent "OrderCount" sets the count to 0 instead of 1, and an absent
        // "RandomPwd" replaces the default single space with null.
        if (paramBundle != null) {
            billingReq.setDynamicMark(paramBundle.getString("dyMark"));
            billingReq.setCheckAnswer(paramBundle.getString("CheckAnswer"));
            billingReq.setCheckId(paramBundle.getString("CheckId"));
            billingReq.setPassword(paramBundle.getString("Password"));
            billingReq.setRandomPwd(paramBundle.getString("RandomPwd"));
            billingReq.setSessionId(paramBundle.getString("SessionId"));
            billingReq.setOrderCount(paramBundle.getInt("OrderCount"));
            billingReq.setMultiSubs(paramBundle.getBoolean("multiSubs"));
            billingReq.setNeedPasswd(paramBundle.getBoolean("NeedPasswd"));
            billingReq.setNeedInput(paramBundle.getBoolean("NeedInput"));
        }
        BillingResponse billingResp = new BillingResponse();
        String str3 = null;

        // ==================计费流程===BEG================

        Iterator iter = al.iterator();

        while (iter.hasNext()) {
            OrderStore o = (OrderStore) iter.next();

            try {

                // queryOrderInfo fills billingResp as a side effect and returns the raw reply
                // text, which the signature and license checks below need.
                str3 = o.queryOrderInfo(billingReq, billingResp, paramDialog2);

            } catch (BillingException localE) {
                // A BillingException from any store ends the round at once, and later stores are
                // not tried.
                ErrorCodes.setErrorCode(110);
                return 110;

            }
            if (str3 != null) {
                break;
            }

        }

        // This path returns 0 without touching ErrorCodes.
        if (str3 == null || billingResp.returnCode == null) {
            return 0;
        }
        // returnCode must be decimal digits; a non-numeric value makes Integer.valueOf throw
        // NumberFormatException out of runBilling.
        int code = Integer.valueOf(billingResp.returnCode).intValue();

        // ==================响应码处理===BEG================
        Logger2.debug(TAG, "billing code:" + code);

        // 判断返回报文签名（仅针对返回码 0 和 1）
        boolean passCheck = true;
        // Only codes 0 and 1 are verified against the app key; every other code goes straight to
        // the switch.
        if (code == 0 || code == 1) {
            passCheck = CommUtil.checkResponseMd5(str3,
                    paramDialog2.appKey);
        }
        // A failed check replaces the server's code with 121 and skips the switch entirely.
        if (!passCheck) {
            ErrorCodes.setErrorCode(121);
            code = 121;
        } else {

            switch (code) {

            case 0:
                String licXml = LicenseVerifier.extractAuthXml(str3);
                // The extracted XML is stored on the callback even when it is null or blank, so
                // licenseXml always reflects this round.
                paramDialog2.licenseXml = licXml;

                // 校验licese
                if ((licXml != null) && (licXml.trim().length() != 0)) {
                    // verifyLicense's result replaces the code; only 104 causes the order details
                    // to be copied out.
                    code = LicenseVerifier
                            .verifyLicense(paramContext, licXml,
                                    paramDialog2.licenseKey, billingResp
                                            .getOrderId(), paramDialog2);
                    if (code == 104) {
                        // The order id, valid date and type are written both into the caller's
                        // Bundle and onto the callback, so either can be read afterwards.
                        paramBundle
                                .putString("OrderId", billingResp
                                        .getOrderId());
                        paramBundle.putString("LeftDay", billingResp
                                .getOrderValidDate());
                        paramDialog2.leftDay = billingResp
                                .getOrderValidDate();
                        paramBundle.putString("OrderType", billingResp
                                .getOrderType());
                        paramDialog2.orderType = billingResp
                                .getOrderType();
                    }
                } else {
                    Logger2.warn(TAG, "no license file");
                    // Without a license, pay way "3" gives 422 and any other pay way gives 241.
                    // For example, server code 0 with a blank license and pay way "1" returns 241.
                    String payWay = AppUtil.getPayWay();
                    if (payWay.equals("3")) {
                        code = 422;
                    } else {
                        code = 241;
                    }
                }
                break;
            case 1:
                // Each listed server code maps to one SDK code; a code not listed, such as 5, is
                // returned unchanged.
                code = 403;
                break;
            case 11:
                code = 405;
                break;
            case 12:
                code = 406;
                break;
            case 13:
                code = 421;
                break;
            case 14:
                try {
                    // For server code 14 the local security certificate is destroyed before 408 is
                    // reported; a failure there is only printed and does not change the result.
                    MMClientSDK_ForPhone.DestorySecCert(null);
                } catch (Exception localException1) {
                    localException1.printStackTrace();
                }
                code = 408;
                break;
            case 15:
                code = 409;
                break;
            case 16:
                code = 410;
                break;
            case 17:
                code = 412;
                break;
            case 18:
                code = 414;
                break;
            case 19:
                code = 415;
                break;
            case 20:
                code = 430;
                break;
            case 22:
                code = 431;
                break;
            case 25:
                code = 432;
                break;
            case 107:
                code = 433;
                break;
            case 106:
                code = 434;
                break;
            case 42:
                code = 411;
                break;
            case 36:
                code = 404;
                break;
            case 38:
                code = 420;
                break;
            case 101:
                code = 419;
                break;
            case 201:
                code = 423;
                break;
            case 202:
                code = 424;
                break;
            case 99:
                code = 429;
                break;
            case 2008:
                code = 428;
                break;
            case 9019:
                code = 426;
                break;
            case 182:
                code = 427;
                break;
            }
        }

        return code;

    }
}
