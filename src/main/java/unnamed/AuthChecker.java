/*
 * Decides whether a purchase is already authorized and, if not, fills the purchase dialog
 * parameters from the server reply; it also parses authorization XML into a UserAuthorization.
 * checkAuth asks a SqliteOrderStore and then a RemoteOrderQuery, handing both the same request
 * builder, response parser and DialogCallback, so fields the first store sets on the response are
 * still there when the second runs. The outcome is tri-state: true copies order details into the
 * DialogCallback, false copies display data into PayParams2, and null means failure.
 * parseAuthBytes wraps raw bytes in a pull parser and delegates to parseAuthorization.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AuthChecker {
    private static final String TAG = AuthChecker.class.getSimpleName();

    // true when already authorized, false when the purchase dialog data was filled in, null on failure
    public static Boolean checkAuth(Context context, PayParams2 payParams, DialogCallback params) {
        ArrayList stores = new ArrayList();
        stores.add(new SqliteOrderStore(context));
        stores.add(new RemoteOrderQuery(context));
        AuthRequestBuilder2 request = new AuthRequestBuilder2();
        PayResponseParser response = new PayResponseParser();
        // The order count and next-cycle flag are set before any store is asked, so every store
        // queries with the same values.
        request.setSubsNumb("" + params.orderCount);
        request.setIsNextCycle(Boolean.valueOf(params.nextCycle));
        Iterator iterator = stores.iterator();

        while(iterator.hasNext()) {
            OrderStore store = (OrderStore)iterator.next();

            try {
                // A true result means the store found a valid order; its ids and validity are
                // copied to the caller's params and no further store is tried.
                if(store.verifyOrder(request, response, params)) {
                    params.orderId = response.orderId2;
                    params.tradeId = response.tradeId;
                    params.leftDay = response.orderValidDate;
                    return true;
                }

                // With no return code this store gave no verdict, so the loop moves to the next
                // store; after the last one the method returns null.
                if(response.returnCode == null) {
                    continue;
                }

                // Only return codes "2" and "6" lead on to the purchase dialog; any other code
                // ends the check with null without trying further stores.
                if(!response.returnCode.equals("2") && !response.returnCode.equals("6")) {
                    return null;
                }

                Boolean autoClose;
                // Code "6" leaves autoClose false, which also skips the icon step below; code "2"
                // sets it true.
                if(response.returnCode.equals("6")) {
                    autoClose = false;
                } else {
                    autoClose = true;
                }

                // checkCode holds base64 text whose decoded bytes go to BitmapFactory as the
                // dialog icon; a base64 error aborts with null, while bytes BitmapFactory cannot
                // read give a null icon.
                if(response.checkCode != null && autoClose) {
                    byte[] iconBytes;
                    try {
                        iconBytes = SignatureHelper.base64Decode(new String(response.checkCode.getBytes()));
                    } catch (Exception ex) {
                        Logger2.error(TAG, "base 64 decrypt license file failure" + ex.toString());
                        return null;
                    }

                    payParams.icon = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
                }

                payParams.title = response.checkId;
                payParams.message = response.sessionId;
                // payPassStatus "1" turns showDialog on; smsCodeSwitch "0" turns debugMode off and
                // any other value turns it on. Both fields are dereferenced here, so they must be
                // non-null.
                payParams.showDialog = response.payPassStatus.equals("1");
                if(response.smsCodeSwitch.equals("0")) {
                    payParams.debugMode = Boolean.valueOf(false);
                } else {
                    payParams.debugMode = Boolean.valueOf(true);
                }

                payParams.payUrl = params.payCode;
                payParams.callbackUrl = params.callbackUrl;
                payParams.autoClose = autoClose;
                payParams.enabled = AppUtil.isEnabled();
                Logger2.debug("AuthResponse", "Dynamic Question->" + response.dynamicQuest);
                payParams.payCode = response.dynamicQuest;
                RequestData paycodeInfo = response.paycodeInfo;
                // A missing paycode info records error 273 and fails with null, so false is only
                // returned once the listener can be set.
                if(paycodeInfo == null) {
                    ErrorCodes.setLastError(273);
                    return null;
                }

                payParams.listener = paycodeInfo;
                payParams.resultCode = response.promptMsg;
                payParams.resultMsg = response.promptUrl;
                return false;
            } catch (mm.purchasesdk.core.h.e ex) {
                ErrorCodes.setLastError(115);
                Logger2.error(TAG, "checkAuth failure " + ex.toString());
            }
        }

        return null;
    }

    /**
     * Walks events until END_DOCUMENT (1), acting only on START_TAG (2); each known tag's text
     * lands on the UserAuthorization created at MM_User_Authorization, tag names are matched
     * exactly as written, and unknown tags are ignored. Returns null when that root tag never
     * appears or no APPUID was read.
     */
    private static UserAuthorization parseAuthorization(XmlPullParser parser) throws IOException, ParseException, XmlPullParserException {
        UserAuthorization auth = null;
        int eventType = parser.getEventType();

        while(eventType != 1) {
            switch(eventType) {
                case 2:
                    String name = parser.getName();
                    if("MM_User_Authorization".equals(name)) {
                        auth = new UserAuthorization();
                    } else if("IMEI".equals(name)) {
                        auth.imei = parser.nextText();
                    } else if("IMSI".equals(name)) {
                        auth.imsi = parser.nextText();
                    } else if("mobile_phone".equals(name)) {
                        auth.mobilePhone = parser.nextText();
                    } else if("APPUID".equals(name)) {
                        auth.appUid = parser.nextText();
                    } else if("cotnentID".equals(name)) {
                        auth.contentId = parser.nextText();
                    } else if("PayCode".equals(name)) {
                        auth.payCode = parser.nextText();
                    } else if("order_time".equals(name)) {
                        auth.orderTime = parser.nextText();
                    } else if("notBeforetime".equals(name)) {
                        // Both validity bounds are parsed with the pattern yyyyMMddHHmmss in the
                        // default time zone and kept as epoch milliseconds; text that does not
                        // match throws ParseException out of the method.
                        auth.notBefore = new SimpleDateFormat("yyyyMMddHHmmss").parse(parser.nextText()).getTime();
                        Logger2.debug("AUTH_XML", "before: " + auth.notBefore);
                    } else if("notAftertime".equals(name)) {
                        auth.notAfter = new SimpleDateFormat("yyyyMMddHHmmss").parse(parser.nextText()).getTime();
                        Logger2.debug("AUTH_XML", "after: " + auth.notAfter);
                    } else if("digestAlg".equals(name)) {
                        auth.digestAlg = parser.nextText();
                    } else if("digest".equals(name)) {
                        auth.digest = parser.nextText();
                    } else if("timestamp".equals(name)) {
                        auth.timestamp = parser.nextText();
                    } else if("SignatureValue".equals(name)) {
                        auth.signatureValue = parser.nextText();
                    }
                    break;
            }

            eventType = parser.next();
        }

        if(auth != null && auth.appUid == null) {
            auth = null;
        }

        return auth;
    }

    /**
     * Parser, I/O and date exceptions from parseAuthorization propagate to the caller unchanged.
     */
    public static UserAuthorization parseAuthBytes(byte[] data, String encoding) throws IOException, ParseException, XmlPullParserException {
        XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = parserFactory.newPullParser();
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        parser.setInput(stream, encoding);
        return parseAuthorization(parser);
    }
}
