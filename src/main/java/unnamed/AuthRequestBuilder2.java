/*
 * Builds the XML body of an authorization request: buildRequest writes a fixed sequence of
 * elements under a Trusted3AuthReq root. It fills them from the DialogCallback order data, from
 * device values supplied by AppUtil, and from three computed values. createSignature joins app and
 * order fields, passes them through IdentifyApp.a, and then hex-encodes and Base64-encodes the
 * result, while ApData and DexData hash other combinations of fields. The two setters change
 * isNextCycle and subsNumb, which buildRequest reads, so they must be called before it to affect
 * the output. An exception anywhere during serialization yields null and sets errorCode.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import java.io.StringWriter;

import mm.purchasesdk.fingerprint.IdentifyApp;

import org.xmlpull.v1.XmlSerializer;

/**
 * Build AuthRequest xml String to send to the server
 */
public class AuthRequestBuilder2 extends RequestBuilder {
    /**
     * Set to 117 only when buildRequest fails; a successful build leaves it unchanged, so a new
     * instance keeps the int default of 0.
     */
    int errorCode;
    private final String tag = AuthRequestBuilder2.class.getSimpleName();
	/**
	 * Defaults to "1" until setSubsNumb replaces it, and is written verbatim into the SubsNumb
	 * element.
	 */
	private String subsNumb = "1";
	/**
	 * Holds the text "0" or "1" written to IsNextCycle; only setIsNextCycle changes it after
	 * construction.
	 */
	private String isNextCycle = "0";

	/**
	 * Joins the fields as appId&programId&appKey&timestamp&channelId, so any change to the order
	 * or the separator changes the signature; returns null when IdentifyApp.a yields null.
	 */
	private String createSignature(DialogCallback info) {
		StringBuilder sb = new StringBuilder(info.appId);
		sb.append("&").append(info.programId).append("&").append(
				info.appKey).append("&").append(info.timestamp).append("&")
				.append(info.channelId);
		byte[] bs = IdentifyApp.a(sb.toString());
		if (bs == null) {
			Logger2.logError(tag, "create signature failed.");
			return null;
		}
		StringBuffer hexsb = new StringBuffer("");
		for (int n = 0; n < bs.length; n++) {
			// Java bytes are signed, so negative values are shifted into 0..255 and values below
			// 16 get a leading zero to keep two hex digits per byte; for example, byte -1 becomes
			// 255 and then "ff", and byte 10 becomes "0a".
			int value = (int) bs[n];
			if (value < 0)
				value = 256 + value;
			if (value < 16)
				hexsb.append("0");
			hexsb.append(Integer.toHexString(value));
		}
		String signature = null;
		// BASE64
		byte[] temp64 = hexsb.toString().toUpperCase().getBytes();
		// The ASCII bytes of the uppercase hex text are what get Base64-encoded, not the raw
		// bytes; for example, {0x0A, 0xFF} becomes "0AFF", whose four characters are then encoded.
		signature = IdentifyApp.base64encode(temp64);
		return signature;
	}

    /**
     * Build a complete AuthRequest xml file.
     */
    @Override
    public final String buildRequest(Context context, DialogCallback info) {
        // Elements appear in the output exactly in the order of these calls, because the
        // serializer streams each tag as it is written.
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            serializer.setOutput(writer);
            // Declares UTF-8 encoding with standalone="yes" at the top of the document.
            serializer.startDocument("UTF-8", true);
            serializer.startTag("", "Trusted3AuthReq");
            serializer.startTag("", "MsgType");
            serializer.text("Trusted3AuthReq");
            serializer.endTag("", "MsgType");
            serializer.startTag("", "Version");
            serializer.text(info.version);
            serializer.endTag("", "Version");

            serializer.startTag("", "BracketID");
            // Empty text still produces the element, just with no content.
            serializer.text("");
            serializer.endTag("", "BracketID");
            
            serializer.startTag("", "SessionID");
            serializer.text("0");
            serializer.endTag("", "SessionID");

            serializer.startTag("", "osid");
            serializer.text("1");
            serializer.endTag("", "osid");

            serializer.startTag("", "OSInfo");
            serializer.text(AppUtil.getOsInfo());
            serializer.endTag("", "OSInfo");

            serializer.startTag("", "PayCode");
            serializer.text(info.payCode);
            serializer.endTag("", "PayCode");

            serializer.startTag("", "AppID");
            serializer.text(info.appId);
            serializer.endTag("", "AppID");

            serializer.startTag("", "BracketID");
            serializer.text("");
            serializer.endTag("", "BracketID");
            
            serializer.startTag("", "ProgramId");
            serializer.text(info.programId);
            serializer.endTag("", "ProgramId");

            serializer.startTag("", "IsNextCycle");
            serializer.text(isNextCycle);
            serializer.endTag("", "IsNextCycle");

            serializer.startTag("", "Timestamp");
            serializer.text(info.timestamp);
            serializer.endTag("", "Timestamp");

			// The signature is computed on each call from info's current timestamp, so the
			// Timestamp element and the signature always come from the same value.
			String sig = this.createSignature(info);
			serializer.startTag("", "Signature");
			serializer.text(sig);
			serializer.endTag("", "Signature");
            
            serializer.startTag("", "SubsNumb");
            serializer.text(this.subsNumb);
            serializer.endTag("", "SubsNumb");

            serializer.startTag("", "MccMnc");
            serializer.text(AppUtil.getMccMnc());
            serializer.endTag("", "MccMnc");

            serializer.startTag("", "UAInfo");
            serializer.text(AppUtil.getUaInfo());
            serializer.endTag("", "UAInfo");
            
            serializer.startTag("", "TradeID");
            serializer.text(info.tradeId);
            serializer.endTag("", "TradeID");
            
            serializer.startTag("", "StaticMark");
            String staticMark = info.staticMark;
            Logger2.log(tag, "Static Mark->" + staticMark);
            serializer.text(staticMark);
            serializer.endTag("", "StaticMark");
            
            serializer.startTag("", "UserType");
            serializer.text(AppUtil.getUserType());
            serializer.endTag("", "UserType");

            serializer.startTag("", "NetInfo");
            serializer.text(AppUtil.getNetInfo(context));
            serializer.endTag("", "NetInfo");

            serializer.startTag("", "programHash");
            serializer.text("");
            serializer.endTag("", "programHash");

            serializer.startTag("", "imsi");
            serializer.text(AppUtil.getImsi());
            serializer.endTag("", "imsi");

            serializer.startTag("", "imei");
            serializer.text(AppUtil.getImei());
            serializer.endTag("", "imei");
            
            serializer.startTag("", "ChannelID");
            serializer.text(info.channelId);
            serializer.endTag("", "ChannelID");
            
            //sid
            if(!AppUtil.hasSid()||AppUtil.isOffline()){
            	serializer.startTag("", "sidSignature");
                serializer.text(SignatureUtil.getSidSignature(context, info.tradeId, info.appKey));
                serializer.endTag("", "sidSignature");
            }else{
            	serializer.startTag("", "sidSignature");
            	serializer.text(signView.getUserSignature());
            	serializer.endTag("", "sidSignature");
            }
         
            //-------apdata------------
            serializer.startTag("", "ApData");
            // The app public key, tradeId and appKey are concatenated with no separator before
            // hashing, so the same three values always give the same ApData.
            String apData = CommUtil.getAppPublicKey(context)+info.tradeId+info.appKey;
            String apDataHash = AppUtil.getApDataHash(apData);
            serializer.text(apDataHash);
            Log.e(tag, apDataHash);
            serializer.endTag("", "ApData");
            
            //-----dexdata-----------
            serializer.startTag("", "DexData");
            // Joins the trimmed classSha1, tradeId and appKey with '#', takes the MD5 string, and
            // keeps only the 16 characters at positions 8 through 23; the MD5 string must
            // therefore be at least 24 characters long.
            String classSha1 = info.classSha1.trim();
            Log.e(tag,"GetClasseSha1:"+classSha1);
            String cargo = classSha1+"#"+ info.tradeId+"#"+info.appKey;
            String s = IdentifyApp.md5(cargo.getBytes());
            serializer.text(s.substring(8,24));
            serializer.endTag("", "DexData");
            
            serializer.startTag("", "IAPServiceID");
            serializer.text("399900002400");
            Log.e(tag,"IAPServiceID:399900002400");
            serializer.endTag("", "IAPServiceID");
            //----EXDATA---------------------
            serializer.startTag("", "EXDATA");
            // When extraData is null, the EXDATA element is still written, but empty.
            if(info.extraData != null){
            	serializer.text(info.extraData);
            }
            serializer.endTag("", "EXDATA");
            
            serializer.endTag("", "Trusted3AuthReq");
            serializer.endDocument();
        } catch (Exception e) {
            Logger2.log(tag, "create AuthRequest xml file failed!!", e);
			errorCode = 117;
            return null;
        }
        return writer.toString();
    }

    /**
     * Maps true to "1" and false to "0" for the IsNextCycle element.
     */
    public final void setIsNextCycle(Boolean nextCycle) {
        if (nextCycle) {
            this.isNextCycle = "1";
        } else {
            this.isNextCycle = "0";
        }
    }

    public final void setSubsNumb(String subsNumb) {
        this.subsNumb = subsNumb;
    }
}
