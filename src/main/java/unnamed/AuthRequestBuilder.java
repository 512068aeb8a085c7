/*
 * Builds and signs the XML query request for an app purchase. buildRequest writes the
 * Trusted3AppQueryReq document element by element; when a phone number is stored it adds an
 * out-trade id and its sid signature, then a timestamp in seconds, and last a Signature made by
 * signRequest over that same timestamp. Any exception while writing yields null instead of partial
 * XML.
 */
package unnamed;

import android.content.Context;
import android.util.Xml;

import java.io.StringWriter;
import java.util.Calendar;

import mm.purchasesdk.fingerprint.IdentifyApp;

import org.xmlpull.v1.XmlSerializer;

public class AuthRequestBuilder extends RequestBuilder {
    private final String TAG = AuthRequestBuilder.class.getSimpleName();
    private String version = "1";
    private String status = "0";
    /**
     * Starts at 0 and is set to 117 only when building the request throws; a later successful
     * build does not reset it.
     */
    int errorCode;

    /**
     * Signs "appId&payCode&appKey&timestamp". The timestamp must be the same one written into the
     * Timestamp element. Returns null when signing yields no bytes.
     */
    private String signRequest(String timestamp, DialogCallback params) {
        StringBuilder plainText = new StringBuilder(params.appId);
        plainText.append("&").append(params.payCode).append("&").append(params.appKey).append("&").append(timestamp);
        String signature;
        Logger2.debug(this.TAG, "plain text: " + plainText.toString());
        byte[] signed = IdentifyApp.a(plainText.toString());
        if(signed == null) {
            Logger2.error(this.TAG, "create signature failed.");
            signature = null;
        } else {
            // upper-case hex of the signed bytes, then base64
            StringBuffer hex = new StringBuffer("");

            // Each byte becomes two hex digits: a negative byte is shifted into 0..255 and values
            // below 16 get a leading zero, so -1 gives "ff" and 10 gives "0a", which become "FF"
            // and "0A" after upper-casing.
            for(int i = 0; i < signed.length; ++i) {
                int value = signed[i];
                if(value < 0) {
                    value += 256;
                }

                if(value < 16) {
                    hex.append("0");
                }

                hex.append(Integer.toHexString(value));
            }

            // The upper-cased hex text, not the raw signed bytes, is what gets base64 encoded, via
            // getBytes in the platform default charset.
            signature = IdentifyApp.base64encode(hex.toString().toUpperCase().getBytes());
        }

        return signature;
    }

    @Override
    public final String buildRequest(Context context, DialogCallback params) {
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();

        try {
            serializer.setOutput(writer);
            // The declaration is written with encoding UTF-8 and standalone set to yes.
            serializer.startDocument("UTF-8", Boolean.valueOf(true));
            serializer.startTag("", "Trusted3AppQueryReq");
            serializer.startTag("", "MsgType");
            serializer.text("Trusted3AppQueryReq");
            serializer.endTag("", "MsgType");
            serializer.startTag("", "Version");
            serializer.text(params.version);
            serializer.endTag("", "Version");
            serializer.startTag("", "PayCode");
            serializer.text(params.payCode);
            serializer.endTag("", "PayCode");
            serializer.startTag("", "AppID");
            serializer.text(params.appId);
            serializer.endTag("", "AppID");
            SqliteOrderStore orderStore = new SqliteOrderStore(context);
            // OutTradeId and sidsignature appear only when a phone number is stored; the sid
            // signature covers the freshly created out-trade id together with the app key.
            if(orderStore.queryPhoneNum() != null) {
                String outTradeId = AppUtil.createOutTradeId(params.appId, params.payCode);
                serializer.startTag("", "OutTradeId");
                serializer.text(outTradeId);
                serializer.endTag("", "OutTradeId");
                serializer.startTag("", "sidsignature");
                String sidSignature = SignatureUtil.createSidSignature(context, outTradeId, params.appKey);
                serializer.text(sidSignature);
                serializer.endTag("", "sidsignature");
            }

            serializer.startTag("", "Timestamp");
            // Seconds since the epoch as a decimal string; this exact string goes both into
            // Timestamp and into the signed plain text, so the two always agree.
            String timestamp = Long.valueOf(Calendar.getInstance().getTimeInMillis() / 1000L).toString();
            serializer.text(timestamp);
            serializer.endTag("", "Timestamp");
            serializer.startTag("", "Signature");
            String signature = this.signRequest(timestamp, params);
            serializer.text(signature);
            serializer.endTag("", "Signature");
            serializer.endTag("", "Trusted3AppQueryReq");
            serializer.endDocument();
        } catch (Exception ex) {
            Logger2.debug(this.TAG, "create AuthRequest xml file failed!!", ex);
            this.errorCode = 117;
            return null;
        }

        return writer.toString();
    }
}
