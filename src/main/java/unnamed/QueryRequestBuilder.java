/*
 * Writes a DialogCallback's version, app id, paycode and trade id, plus AppUtil's IMSI, into one
 * Trusted3QueryReq XML string. Any failure while serializing is logged and turned into a null
 * return instead of an exception, so callers must handle null.
 */
package unnamed;

import android.content.Context;
import android.util.Xml;

import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

/** Builds the order query request: is this paycode already bought by this subscriber. */
public final class QueryRequestBuilder extends RequestBuilder {
	@Override
	public final String buildRequest(Context context, DialogCallback info) {
		try {
			XmlSerializer serializer = Xml.newSerializer();
			StringWriter writer = new StringWriter();
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			// The root element and the MsgType child both carry the name Trusted3QueryReq.
			serializer.startTag("", "Trusted3QueryReq");
			tag(serializer, "MsgType", "Trusted3QueryReq");
			tag(serializer, "Version", info.version);
			tag(serializer, "AppID", info.appId);
			tag(serializer, "PayCode", info.payCode);
			tag(serializer, "IMSI", AppUtil.getImsi());
			tag(serializer, "TradeID", info.tradeId);
			serializer.endTag("", "Trusted3QueryReq");
			serializer.endDocument();
			return writer.toString();
		} catch (Exception e) {
			Logger2.debug("QueryRequestBuilder", "build failed", e);
			return null;
		}
	}

	/**
	 * Null text is written as empty text, so the element is still present, for example a null
	 * trade id still yields a TradeID element.
	 */
	static void tag(XmlSerializer serializer, String name, String text) throws java.io.IOException {
		serializer.startTag("", name);
		serializer.text(text == null ? "" : text);
		serializer.endTag("", name);
	}
}
