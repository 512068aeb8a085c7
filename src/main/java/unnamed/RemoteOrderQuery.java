package unnamed;

import android.content.Context;

import com.ccit.mmwlan.MMClientSDK_ForPad;
import com.ccit.mmwlan.phone.MMClientSDK_ForPhone;
import com.ccit.mmwlan.vo.SignView;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import mm.purchasesdk.core.error.PurchaseException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class RemoteOrderQuery implements OrderStore
{
    private static final String logTag;
    /**
     * Used by the instance methods to create HTTP clients and resolve service URLs; getCopyright
     * uses its own context argument instead.
     */
    private Context           context;

    static
    {
        logTag = RemoteOrderQuery.class.getSimpleName();
    }

    public RemoteOrderQuery(final Context context)
    {
        this.context = context;
    }

    /**
     * Sends a request built by requestBuilder to httpURL and returns the raw reply body once
     * sdkResponse has parsed it. It returns null, without retrying, when signing, building or
     * parsing fails. It throws PurchaseException when no client can be made, or when all three
     * attempts end in a non-200 status or an exception. Example: a 503, then a timeout, then a
     * parsable 200 returns the third body.
     */
    private static String sendRequest(final Context context,
            final RequestBuilder requestBuilder, final String httpURL,
            final SdkResponse sdkResponse, final DialogCallback dialogCallback)
    {
        // Cleared first so that a message left by an earlier call cannot be mistaken for one from
        // this request.
        dialogCallback.errorMessage = null;

        final HttpClient httpClient = DeviceUtil.createHttpClient(context);
        if (httpClient == null)
        {
            // Code 110 is both stored globally and carried by the exception, so callers that catch
            // the exception and callers that read ErrorCodes see the same value.
            ErrorCodes.setErrorCode(110);
            throw new PurchaseException(110);
        }

        final HttpPost httpRequest = new HttpPost(httpURL);
        Logger2.debug(RemoteOrderQuery.logTag, "url=" + httpURL);

        // Three attempts, with i = 0, 1 and 2. The loop is left early only by a return, so falling
        // out of it means every attempt failed at the transport or status level.
        for (int i = 0;; ++i)
        {
            if (i >= 3)
            {
                break;
            }

            // 生成单点登录的sign数据
            if (AppUtil.isPhone())
            {
                try
                {
                    // On phones a fresh signature is made on every attempt. A non-zero result or
                    // any exception ends the whole call with code 118 and null, without trying
                    // again.
                    final SignView signView = MMClientSDK_ForPhone
                            .SIDSign("YOUR_APP_ID", null);
                    if (signView.getResult() != 0)
                    {
                        MMClientSDK_ForPhone.DestorySecCert(null);
                        Logger2.error(RemoteOrderQuery.logTag,
                                "mobile failed to make sidSignature.code="
                                        + signView.getResult());
                        ErrorCodes.setErrorCode(118);
                        return null;
                    }
                    // Stored on the builder before buildRequest so the builder can include it; on
                    // other devices signView keeps whatever value it already had.
                    requestBuilder.signView = signView;
                }
                catch (final Exception e)
                {
                    Logger2.error(RemoteOrderQuery.logTag,
                            "mobile failed to make sidSignature.code=118");
                    ErrorCodes.setErrorCode(118);
                    return null;
                }
            }

            // 构建请求
            String reqXml;
            try
            {
                // The request is rebuilt on each attempt. A null result or any exception from the
                // builder ends the call with null, and ErrorCodes is not changed here.
                reqXml = requestBuilder.buildRequest(context, dialogCallback);
                if (reqXml == null)
                {
                    Logger2.error(RemoteOrderQuery.logTag,
                            "failed to make query request.code=");
                    return null;
                }
                Logger2.debug(RemoteOrderQuery.logTag, "request : code = "
                        + reqXml);
            }
            catch (final Exception e)
            {
                Logger2.debug(RemoteOrderQuery.logTag,
                        "failed to make query request.exception.code=", e);
                return null;
            }

            StringEntity entity;
            try
            {
                entity = new StringEntity(reqXml);
            }
            catch (final UnsupportedEncodingException e)
            {
                e.printStackTrace();
                return null;
            }

            Logger2.debug(RemoteOrderQuery.logTag, "request : code = " + reqXml);
            // The same HttpPost object is reused across attempts; only its entity is replaced.
            httpRequest.setEntity(entity);

            try
            {
                final long t0 = System.currentTimeMillis();
                final HttpResponse httpResponse = httpClient
                        .execute(httpRequest);
                final long t1 = System.currentTimeMillis();

                Logger2.debug(RemoteOrderQuery.logTag, "Req/Resp Time: "
                        + (t1 - t0));

                // Only status 200 ends the retry loop; any other status falls through to the next
                // attempt without being logged.
                if (httpResponse.getStatusLine().getStatusCode() == 200)
                {
                    String verifyResponse = EntityUtils.toString(
                            httpResponse.getEntity(), "utf-8");

                    Logger2.debug(RemoteOrderQuery.logTag, verifyResponse);
                    // A reply that fails to parse sets 119 and yields null. A parsed reply returns
                    // the raw body so callers can run their own checks on it, such as the MD5
                    // check.
                    if (!sdkResponse.parseResponse(verifyResponse, dialogCallback))
                    {
                        ErrorCodes.setErrorCode(119);
                        verifyResponse = null;
                    }

                    return verifyResponse;
                }
            }
            catch (final Exception e)
            {
                // Failures while sending, reading or parsing are logged and the next attempt is
                // made; ErrorCodes is not changed here.
                Logger2.debug(RemoteOrderQuery.logTag, "network failed", e);
            }
        }

        // Reached only after three attempts that each got a non-200 status or threw.
        Logger2.error(RemoteOrderQuery.logTag,
                "http response network timeout");
        throw new PurchaseException(115);
    }

    /**
     * Sends an SMS request and returns the raw reply body, or null. Unlike sendRequest, it builds
     * the body once from the builder's toString, retries only the HTTP call and never throws. It
     * reports failures by writing a user-facing message into sdkResponse.returnCode rather than a
     * numeric code or an ErrorCodes value.
     */
    private static String sendSmsRequest(final Context context,
            final RequestBuilder requestBuilder, final SdkResponse sdkResponse,
            final DialogCallback dialogCallback)
    {
        dialogCallback.errorMessage = null;

        final org.apache.http.client.HttpClient httpClient = DeviceUtil
                .createHttpClient(context);
        if (httpClient == null)
        {
            // On this path returnCode carries message text, so callers must not parse it as a
            // number.
            sdkResponse.returnCode = "短信验证码获取失败，请检查网络连接是否正常";
            return null;
        }

        final String url = AppUtil.getDetailUrl(context);
        final HttpPost httpRequest = new HttpPost(url);

        // 构建短信请求
        String reqXml;
        try
        {
            // requestBuilder must be an SmsRequest; a ClassCastException, like any other failure
            // here, is caught below and reported as a request error.
            reqXml = ((SmsRequest) requestBuilder).toString();
            Logger.log(0, RemoteOrderQuery.logTag, "Query request : code = "
                    + reqXml);
        }
        catch (final Exception e)
        {
            Logger.logError(RemoteOrderQuery.logTag,
                    "failed to make query request", e);
            sdkResponse.returnCode = "短信验证码获取失败，短信请求错误";
            return null;
        }

        StringEntity entity;
        try
        {
            entity = new StringEntity(reqXml);
        }
        catch (final UnsupportedEncodingException e)
        {
            e.printStackTrace();
            sdkResponse.returnCode = "短信验证码获取失败，系统出现错误";
            return null;
        }

        Logger.log(0, RemoteOrderQuery.logTag, reqXml);
        httpRequest.setEntity(entity);

        // Set to 1 only when a 200 reply arrives; it decides which failure message is written
        // after the loop.
        int requestSuccess = 0;
        String responseResult = null;
        // Up to three sends of the same entity. The first 200 reply breaks out of the loop, while
        // an exception only records a message before the next try.
        for (int i = 0; i < 3; i++)
        {
            try
            {
                final long t0 = System.currentTimeMillis();
                final HttpResponse httpResponse = httpClient
                        .execute(httpRequest);
                final long t1 = System.currentTimeMillis();
                Logger.log(0, RemoteOrderQuery.logTag, "SMSRequest Req/Resp Time: "
                        + (t1 - t0));
                if (httpResponse.getStatusLine().getStatusCode() == 200)
                {
                    responseResult = EntityUtils.toString(
                            httpResponse.getEntity(), "utf-8");
                    Logger.log(0, RemoteOrderQuery.logTag, "response:"
                            + responseResult);
                    requestSuccess = 1;
                    break;
                }
            }
            catch (final Exception e)
            {
                sdkResponse.returnCode = "短信验证码获取失败，请检查网络连接是否正常";
                Logger.logError(RemoteOrderQuery.logTag, "sms network failed."
                        + "code=" + sdkResponse.returnCode, e);
            }
        }
        if (requestSuccess == 0)
        {
            // 三次请求均未成功
            sdkResponse.returnCode = "短信验证码获取失败，请检查网络连接是否正常";
            Logger.log(1, RemoteOrderQuery.logTag,
                    "SMS http response status code is "
                            + sdkResponse.returnCode);
            responseResult = null;
        }
        else if (responseResult == null)
        {
            // A 200 reply whose entity yields no text is treated the same as a network failure.
            Logger.log(1, RemoteOrderQuery.logTag,
                    "cannot read authorization response");
            sdkResponse.returnCode = "短信验证码获取失败，请检查网络连接是否正常";
            responseResult = null;
        }
        // Non-null only after a 200 reply with a body; no XML parsing happens here, since
        // parseSmsResponse does that.
        return responseResult;
    }

    /**
     * Posts an already built XML string to url and parses the reply into sdkResponse. It returns
     * true with ErrorCodes set to 0 on success and otherwise throws PurchaseException, so a normal
     * return always means success. Non-200 statuses are retried up to three times, while an
     * exception from sending or reading stops the call at once with code 115.
     */
    private static boolean sendAuthRequest(final Context context,
            final String reqXml, final String url,
            final SdkResponse sdkResponse, final DialogCallback dialogCallback)
    {
        dialogCallback.errorMessage = null;

        final HttpClient httpClient = DeviceUtil.createHttpClient(context);
        if (httpClient == null)
        {
            // A missing client is reported as 115 here, not 110 as in sendRequest.
            ErrorCodes.setErrorCode(115);
            throw new PurchaseException(115);
        }

        final HttpPost httpRequest = new HttpPost(url);
        StringEntity entity;
        try
        {
            entity = new StringEntity(reqXml);
        }
        catch (final UnsupportedEncodingException e)
        {
            // A failure to encode the request body maps to 300, which is both stored and thrown.
            ErrorCodes.setErrorCode(300);
            e.printStackTrace();
            throw new PurchaseException(300);
        }

        httpRequest.setEntity(entity);
        Logger2.debug(RemoteOrderQuery.logTag, reqXml);

        // Counts only non-200 replies, because every other outcome returns or throws inside the
        // loop.
        int i = 0;
        while (true)
        {
            if (i >= 3)
            {
                ErrorCodes.setErrorCode(115);
                Logger2.error(RemoteOrderQuery.logTag,
                        "http response network timeout");
                throw new PurchaseException(115);
            }

            try
            {
                final long t0 = System.currentTimeMillis();
                final HttpResponse httpResponse = httpClient
                        .execute(httpRequest);
                final long t1 = System.currentTimeMillis();

                Logger2.debug(RemoteOrderQuery.logTag, "Req/Resp Time: "
                        + (t1 - t0));
                if (httpResponse.getStatusLine().getStatusCode() == 200)
                {
                    final String authResp = EntityUtils.toString(
                            httpResponse.getEntity(), "utf-8");

                    Logger2.debug(RemoteOrderQuery.logTag, authResp);
                    // A reply that parses as false maps to 232; success resets the global code to
                    // 0.
                    if (!sdkResponse.parseResponse(authResp, dialogCallback))
                    {
                        ErrorCodes.setErrorCode(232);
                        throw new PurchaseException(232);
                    }
                    ErrorCodes.setErrorCode(0);
                    return true;
                }
            }
            catch (final Exception e)
            {
                ErrorCodes.setErrorCode(115);
                throw new PurchaseException(115);
            }
            ++i;
        }
    }

    @Override
    public final String getCopyright(final Context context,
            final DialogCallback dialogCallback)
    {
        dialogCallback.errorMessage = null;
        String copyrightContent = null;
        final CopyrightRequest copyrightRequest = new CopyrightRequest();
        final CopyrightResponse copyrightResponse = new CopyrightResponse();

        final String url = AppUtil.getCopyrightUrl();
        final String reqXml = copyrightRequest.buildRequest(context,
                dialogCallback);

        RemoteOrderQuery.sendAuthRequest(context, reqXml, url,
                copyrightResponse, dialogCallback);
        // result must be integer text, since Integer.valueOf throws NumberFormatException
        // otherwise; "1" selects the content, and "0" logs the error message.
        if (Integer.valueOf(copyrightResponse.result).intValue() == 1)
        {
            copyrightContent = copyrightResponse.copyrightContent;
        }
        else
        {
            Logger2.error(RemoteOrderQuery.logTag, "get copyright failed: "
                    + copyrightResponse.errorMessage);
        }

        return copyrightContent;
    }

    /**
     * Queries the detail URL for the order described by dialogCallback and returns the order id
     * the server reported, or null; sdkResponse must be an OrderQueryResponse. The server's
     * returnCode is mapped to an SDK error code that is written to ErrorCodes. For every code that
     * passes the MD5 rule, including error codes, the order id, valid date and trade id are copied
     * into dialogCallback.
     */
    @Override
    public final String getVerifiedOrderId(final SdkResponse sdkResponse,
            final DialogCallback dialogCallback)
    {
        dialogCallback.errorMessage = null;

        String orderId = null;
        // This default is kept when code 0 ends with license result 104 or when offline mode skips
        // the license check, so those outcomes leave 101 in ErrorCodes.
        int errorCode = 101;
        final QueryRequestBuilder queryRequestBuilder = new QueryRequestBuilder();
        final OrderQueryResponse orderQueryResponse = (OrderQueryResponse) sdkResponse;
        final String verifyResponse = RemoteOrderQuery
                .sendRequest(this.context, queryRequestBuilder,
                        AppUtil.getDetailUrl(this.context), orderQueryResponse,
                        dialogCallback);

        // sendRequest returns null on a signing, building or parse failure; a transport failure
        // arrives as a thrown PurchaseException instead.
        if (verifyResponse != null)
        {
            Logger2.debug(RemoteOrderQuery.logTag, "queryOrderId retcode="
                    + orderQueryResponse.returnCode);
            final int returnCode = Integer
                    .valueOf(orderQueryResponse.returnCode);
            // Codes 0 and 100 are accepted only if the body passes the MD5 check with the app key,
            // and every other code skips the check. Example: returnCode 5 is mapped without
            // hashing, while 0 with a bad digest goes to 121.
            if (returnCode != 0 && returnCode != 100
                    || CommUtil.checkResponseMd5(verifyResponse,
                            dialogCallback.appKey))
            {
                switch (returnCode)
                {
                case 0:
                    final String authStr = LicenseVerifier
                            .extractAuthXml(verifyResponse);
                    // A missing or empty auth element maps to 241 even though the server code was
                    // 0.
                    if (authStr == null || authStr.length() == 0)
                    {
                        ErrorCodes.setErrorCode(241);
                        Logger2.error(RemoteOrderQuery.logTag,
                                "auth file is null,code=241");
                        errorCode = 241;
                    }
                    else
                    {
                        if (!AppUtil.isOfflineMode())
                        {
                            final int licenseRet = LicenseVerifier
                                    .verifyLicense(this.context, authStr,
                                            dialogCallback.licenseKey,
                                            orderQueryResponse.getOrderId(),
                                            dialogCallback);
                            ErrorCodes.setErrorCode(licenseRet);
                            // The license result is stored at once but written again after the
                            // switch. For example, licenseRet 104 leaves errorCode at 101, so
                            // ErrorCodes ends as 101, while any other value is kept and stored a
                            // second time.
                            if (licenseRet != 104)
                            {
                                errorCode = licenseRet;
                            }
                        }
                    }
                    break;

                case 1:
                    errorCode = 500;
                    break;

                case 2:
                    errorCode = 501;
                    break;

                case 5:
                    errorCode = 502;
                    break;

                case 11:
                    errorCode = 503;
                    break;

                case 12:
                    errorCode = 504;
                    break;

                case 13:
                    errorCode = 505;
                    break;

                // Code 14 also calls DestorySecCert for the current device type before mapping to
                // 506; a failure there is only printed.
                case 14:
                    try
                    {
                        if (AppUtil.isPhone())
                        {
                            MMClientSDK_ForPhone.DestorySecCert(null);
                        }
                        else
                        {
                            MMClientSDK_ForPad.DestorySecCert(null);
                        }
                    }
                    catch (final Exception e)
                    {
                        e.printStackTrace();
                    }

                    errorCode = 506;
                    break;

                case 15:
                    errorCode = 507;
                    break;

                case 16:
                    errorCode = 508;
                    break;

                case 17:
                    errorCode = 509;
                    break;

                case 18:
                    errorCode = 511;
                    break;

                case 19:
                    errorCode = 512;
                    break;

                // Codes without a case pass through unchanged; for instance, 100 that passed the
                // MD5 check ends as 100, and 3 ends as 3.
                default:
                    errorCode = returnCode;
                    break;
                }

                ErrorCodes.setErrorCode(errorCode);

                // Copied whatever errorCode is, so these fields are filled for error replies too.
                dialogCallback.orderId = orderQueryResponse.getOrderId();
                dialogCallback.validDate = orderQueryResponse.validDate;
                dialogCallback.tradeId = orderQueryResponse.tradeId;

                // The returned id does not by itself mean success either, because a server code
                // such as 1 still returns the parsed id.
                orderId = orderQueryResponse.getOrderId();
            }
            else
            {
                // A failed MD5 check stores 121 and returns null without touching dialogCallback's
                // order fields.
                ErrorCodes.setErrorCode(121);
            }
        }
        else
        {
            // No readable reply, so ErrorCodes holds whatever sendRequest set, if anything, such
            // as 118 or 119.
            Logger2.error(RemoteOrderQuery.logTag,
                    "get getOrderId failed: " + orderQueryResponse.returnCode);
        }

        return orderId;

    }

    /**
     * Posts a verification request built by requestBuilder to the verify URL. It returns true only
     * when the server answers 0, the body passes the MD5 check, and the extracted auth XML
     * verifies with license result 104. Every other outcome returns false, with the server code
     * translated into an SDK code in ErrorCodes.
     */
    @Override
    public final boolean verifyOrder(final RequestBuilder requestBuilder,
            final SdkResponse sdkResponse, final DialogCallback dialogCallback)
    {
        dialogCallback.errorMessage = null;

        boolean checkOk = false;
        final String verifyResponse = RemoteOrderQuery.sendRequest(
                this.context, requestBuilder,
                AppUtil.getVerifyUrl(this.context), sdkResponse,
                dialogCallback);

        // A null or empty body returns false without setting any code here.
        if (verifyResponse != null && verifyResponse.length() > 0)
        {
            // returnCode must be integer text filled in by sdkResponse.parseResponse.
            final int returnCode = Integer.valueOf(sdkResponse.returnCode);

            // 返回码为0、2、6、100时响应须通过md5校验
            if (returnCode != 0 && returnCode != 2 && returnCode != 6
                    && returnCode != 100
                    || CommUtil.checkResponseMd5(verifyResponse,
                            dialogCallback.appKey))
            {
                // 返回结果校验
                Logger2.debug(RemoteOrderQuery.logTag, "checkAuth return code ="
                        + returnCode);
                if (returnCode == 0)
                {
                    final String authStr = LicenseVerifier
                            .extractAuthXml(verifyResponse);
                    // Stored on dialogCallback before the emptiness check, so it can be null or
                    // empty after a failed extraction.
                    dialogCallback.authXml = authStr;

                    if (authStr == null || authStr.length() == 0)
                    {
                        ErrorCodes.setErrorCode(241);
                        Logger2.error(RemoteOrderQuery.logTag,
                                "auth file is null,code=241");
                    }
                    else
                    {
                        final int licenseResId = LicenseVerifier.verifyLicense(
                                this.context, authStr, dialogCallback.licenseKey,
                                sdkResponse.getOrderId(), dialogCallback);
                        ErrorCodes.setErrorCode(licenseResId);

                        // Only 104 counts as verified, and the license result itself is left in
                        // ErrorCodes either way.
                        checkOk = licenseResId == 104;
                    }
                }
                else
                {
                    // Example: returnCode 37 becomes 266 and 9019 becomes 276, while a code with
                    // no branch, such as 7, is logged as unknown and stored unchanged.
                    int errorCode = returnCode;
                    if (returnCode == 2)
                    {
                        errorCode = 244;
                    }
                    else if (returnCode == 1)
                    {
                        errorCode = 246;
                    }
                    else if (returnCode == 4)
                    {
                        errorCode = 269;
                    }
                    else if (returnCode == 3)
                    {
                        errorCode = 245;
                    }
                    else if (returnCode == 5)
                    {
                        errorCode = 247;
                    }
                    else if (returnCode == 6)
                    {
                        errorCode = 265;
                    }
                    else if (returnCode == 37)
                    {
                        errorCode = 266;
                    }
                    else if (returnCode == 11)
                    {
                        errorCode = 248;
                    }
                    else if (returnCode == 12)
                    {
                        errorCode = 249;
                    }
                    else if (returnCode == 13)
                    {
                        errorCode = 250;
                    }
                    else if (returnCode == 14)
                    {
                        // Code 14 also calls DestorySecCert for the current device type before
                        // mapping to 254, as in getVerifiedOrderId but with a different SDK code.
                        try
                        {
                            if (AppUtil.isPhone())
                            {
                                MMClientSDK_ForPhone.DestorySecCert(null);
                            }
                            else
                            {
                                MMClientSDK_ForPad.DestorySecCert(null);
                            }
                        }
                        catch (final Exception e)
                        {
                            e.printStackTrace();
                        }
                        errorCode = 254;
                    }
                    else if (returnCode == 15)
                    {
                        errorCode = 255;
                    }
                    else if (returnCode == 16)
                    {
                        errorCode = 256;
                    }
                    else if (returnCode == 17)
                    {
                        errorCode = 257;
                    }
                    else if (returnCode == 18)
                    {
                        errorCode = 259;
                    }
                    else if (returnCode == 19)
                    {
                        errorCode = 260;
                    }
                    else if (returnCode == 100)
                    {
                        errorCode = 261;
                    }
                    else if (returnCode == 101)
                    {
                        errorCode = 264;
                    }
                    else if (returnCode == 99)
                    {
                        errorCode = 268;
                    }
                    else if (returnCode == 39)
                    {
                        errorCode = 251;
                    }
                    else if (returnCode == 40)
                    {
                        errorCode = 252;
                    }
                    else if (returnCode == 41)
                    {
                        errorCode = 253;
                    }
                    else if (returnCode == 42)
                    {
                        errorCode = 281;
                    }
                    else if (returnCode == 43)
                    {
                        errorCode = 282;
                    }
                    else if (returnCode == 44)
                    {
                        errorCode = 283;
                    }
                    else if (returnCode == 201)
                    {
                        errorCode = 270;
                    }
                    else if (returnCode == 202)
                    {
                        errorCode = 274;
                    }
                    else if (returnCode == 204)
                    {
                        errorCode = 284;
                    }
                    else if (returnCode == 205)
                    {
                        errorCode = 285;
                    }
                    else if (returnCode == 401)
                    {
                        errorCode = 272;
                    }
                    else if (returnCode == 9019)
                    {
                        errorCode = 276;
                    }
                    else if (returnCode == 182)
                    {
                        errorCode = 275;
                    }
                    else if (returnCode == 2008)
                    {
                        errorCode = 271;
                    }
                    else if (returnCode == 2009)
                    {
                        errorCode = 277;
                    }
                    else if (returnCode == 20)
                    {
                        errorCode = 278;
                    }
                    else if (returnCode == 22)
                    {
                        errorCode = 279;
                    }
                    else if (returnCode == 25)
                    {
                        errorCode = 280;
                    }
                    else
                    {
                        Logger2.error(RemoteOrderQuery.logTag, "unknown error."
                                + "code=" + returnCode);
                    }

                    ErrorCodes.setErrorCode(errorCode);
                }
            }
            else
            {
                // A code that needed the MD5 check failed it.
                ErrorCodes.setErrorCode(121);
            }
        }

        return checkOk;
    }

    /**
     * Thin wrapper that posts to the verify URL and returns sendRequest's raw body, leaving the
     * parsed fields in sdkResponse.
     */
    @Override
    public final String queryOrderInfo(final RequestBuilder requestBuilder,
            final SdkResponse sdkResponse, final DialogCallback dialogCallback)
    {
        final String verifyUrl = AppUtil.getVerifyUrl(this.context);
        return RemoteOrderQuery.sendRequest(this.context, requestBuilder,
                verifyUrl, sdkResponse, dialogCallback);
    }

    /**
     * Same as queryOrderInfo, but against the detail URL.
     */
    @Override
    public final String queryOrderDetail(final RequestBuilder requestBuilder,
            final SdkResponse sdkResponse, final DialogCallback dialogCallback)
    {
        final String orderDetailUrl = AppUtil.getDetailUrl(this.context);
        return RemoteOrderQuery.sendRequest(this.context, requestBuilder,
                orderDetailUrl, sdkResponse, dialogCallback);
    }

    /**
     * Posts a status request to the verify URL and returns a status value that mixes raw and
     * mapped codes. Server code 0 gives 105, codes 1 and 2 are returned as they are, listed error
     * codes give 701 to 708, and anything else, or a reply that could not be read, gives 709.
     */
    @Override
    public final int getOrderStatus(final RequestBuilder requestBuilder,
            final SdkResponse sdkResponse, final DialogCallback dialogCallback)
    {
        int result = 709;
        final String verifyResponse = RemoteOrderQuery.sendRequest(
                this.context, requestBuilder,
                AppUtil.getVerifyUrl(this.context), sdkResponse,
                dialogCallback);
        if (verifyResponse != null)
        {
            final int returnCode = Integer.valueOf(sdkResponse.returnCode);
            // The 105, 1 and 2 outcomes return without writing ErrorCodes, so it keeps the value
            // left by earlier calls.
            if (returnCode == 0)
            {
                result = 105;
            }
            else
            {
                int errorCode;
                if (returnCode == 1)
                {
                    result = 1;
                }
                else if (returnCode == 2)
                {
                    result = 2;
                }
                else
                {
                    if (returnCode == 5)
                    {
                        errorCode = 701;
                    }
                    else if (returnCode == 11)
                    {
                        errorCode = 702;
                    }
                    else if (returnCode == 12)
                    {
                        errorCode = 703;
                    }
                    else if (returnCode == 13)
                    {
                        errorCode = 704;
                    }
                    else if (returnCode == 17)
                    {
                        errorCode = 705;
                    }
                    else if (returnCode == 18)
                    {
                        errorCode = 706;
                    }
                    else if (returnCode == 19)
                    {
                        errorCode = 707;
                    }
                    else if (returnCode == 9019)
                    {
                        errorCode = 708;
                    }
                    else
                    {
                        // 其他未知类型错误
                        errorCode = 709;
                    }

                    ErrorCodes.setErrorCode(errorCode);
                    result = errorCode;
                }
            }
            return result;
        }

        // 未获取到结果
        ErrorCodes.setErrorCode(709);
        // Reached only when sendRequest returned null, because a transport failure throws from
        // sendRequest instead of arriving here.
        result = 709;

        return result;
    }

    /**
     * Sends an SMS request and parses the reply, returning its ReturnCode text or null. Failures
     * never throw: sendSmsRequest and the parse step write a message into sdkResponse.returnCode.
     * From a good reply, ReturnCode and ErrorMsg are copied into sdkResponse and dialogCallback.
     */
    public final String parseSmsResponse(final RequestBuilder requestBuilder,
            final SdkResponse sdkResponse, final DialogCallback dialogCallback)
    {
        dialogCallback.errorMessage = null;
        SmsResponse smsResponse = null;
        final String verifyResponse = RemoteOrderQuery.sendSmsRequest(
                this.context, requestBuilder, sdkResponse, dialogCallback);
        if (verifyResponse != null)
        {
            try
            {
                // sdkResponse must be an SmsResponse; otherwise the cast fails and is handled as a
                // parse error below.
                smsResponse = (SmsResponse) sdkResponse;
                final byte[] contentBytes = verifyResponse.getBytes();
                final XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory
                        .newInstance();
                final XmlPullParser xmlPullParser = xmlPullParserFactory
                        .newPullParser();
                final ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(
                        contentBytes);
                xmlPullParser.setInput(tInputStringStream, "utf-8");
                int eventType = xmlPullParser.getEventType();
                dialogCallback.errorMessage = null;
                while (eventType != 1)
                {
                    String value = null;
                    switch (eventType)
                    {
                    // The first event is START_DOCUMENT (0), so a fresh SmsResponse replaces the
                    // cast object at once, and the passed sdkResponse receives copies of the
                    // fields instead.
                    case 0:
                        smsResponse = new SmsResponse();
                        break;
                    case 2:
                        value = xmlPullParser.getName();
                        if ("ReturnCode".equals(value))
                        {
                            smsResponse.returnCode = xmlPullParser
                                    .nextText();
                            sdkResponse.returnCode = smsResponse.returnCode;
                        }
                        else if ("ErrorMsg".equals(value))
                        {
                            // ErrorMsg goes to three places: the callback, the local object and
                            // the caller's sdkResponse.
                            dialogCallback.errorMessage = xmlPullParser
                                    .nextText();
                            smsResponse.errorDetail = dialogCallback.errorMessage;
                            sdkResponse.errorDetail = dialogCallback.errorMessage;
                        }
                        break;
                    default:
                        break;
                    }
                    eventType = xmlPullParser.next();
                }

                Logger.log(0, RemoteOrderQuery.logTag, "SMS response: code = "
                        + verifyResponse);
            }
            catch (final Exception e)
            {
                // On any failure the returnCode field holds a message, and null is returned.
                sdkResponse.returnCode = "短信验证码获取失败，响应解析错误";
                Logger.logError(RemoteOrderQuery.logTag, "parse failed", e);
                smsResponse = null;
            }
        }
        // A reply with no ReturnCode element returns null, just like a failed request.
        return (smsResponse == null ? null : smsResponse.returnCode);
    }
}
