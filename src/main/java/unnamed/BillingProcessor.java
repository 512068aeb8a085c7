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

    public static int runBilling(Context context, Bundle bundle,
            DialogCallback callback) {
        ArrayList al = new ArrayList();
        al.add(new RemoteOrderQuery(context));
        BillingRequest billingReq = new BillingRequest();
        if (bundle != null) {
            billingReq.setDynamicMark(bundle.getString("dyMark"));
            billingReq.setCheckAnswer(bundle.getString("CheckAnswer"));
            billingReq.setCheckId(bundle.getString("CheckId"));
            billingReq.setPassword(bundle.getString("Password"));
            billingReq.setRandomPwd(bundle.getString("RandomPwd"));
            billingReq.setSessionId(bundle.getString("SessionId"));
            billingReq.setOrderCount(bundle.getInt("OrderCount"));
            billingReq.setMultiSubs(bundle.getBoolean("multiSubs"));
            billingReq.setNeedPasswd(bundle.getBoolean("NeedPasswd"));
            billingReq.setNeedInput(bundle.getBoolean("NeedInput"));
        }
        BillingResponse billingResp = new BillingResponse();
        String responseXml = null;

        // ==================计费流程===BEG================

        Iterator iter = al.iterator();

        while (iter.hasNext()) {
            OrderStore o = (OrderStore) iter.next();

            try {

                responseXml = o.queryOrderInfo(billingReq, billingResp, callback);

            } catch (BillingException e) {
                ErrorCodes.setErrorCode(110);
                return 110;

            }
            if (responseXml != null) {
                break;
            }

        }

        if (responseXml == null || billingResp.returnCode == null) {
            return 0;
        }
        int code = Integer.valueOf(billingResp.returnCode).intValue();

        // ==================响应码处理===BEG================
        SdkLogger.debug(TAG, "billing code:" + code);

        // 判断返回报文签名（仅针对返回码 0 和 1）
        boolean passCheck = true;
        if (code == 0 || code == 1) {
            passCheck = CommUtil.checkResponseMd5(responseXml,
                    callback.appKey);
        }
        if (!passCheck) {
            ErrorCodes.setErrorCode(121);
            code = 121;
        } else {

            switch (code) {

            case 0:
                String licXml = LicenseVerifier.extractAuthXml(responseXml);
                callback.licenseXml = licXml;

                // 校验licese
                if ((licXml != null) && (licXml.trim().length() != 0)) {
                    code = LicenseVerifier
                            .verifyLicense(context, licXml,
                                    callback.licenseKey, billingResp
                                            .getOrderId(), callback);
                    if (code == 104) {
                        bundle
                                .putString("OrderId", billingResp
                                        .getOrderId());
                        bundle.putString("LeftDay", billingResp
                                .getOrderValidDate());
                        callback.leftDay = billingResp
                                .getOrderValidDate();
                        bundle.putString("OrderType", billingResp
                                .getOrderType());
                        callback.orderType = billingResp
                                .getOrderType();
                    }
                } else {
                    SdkLogger.warn(TAG, "no license file");
                    String payWay = AppUtil.getPayWay();
                    if (payWay.equals("3")) {
                        code = 422;
                    } else {
                        code = 241;
                    }
                }
                break;
            case 1:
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
                    MMClientSDK_ForPhone.DestorySecCert(null);
                } catch (Exception e) {
                    e.printStackTrace();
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
