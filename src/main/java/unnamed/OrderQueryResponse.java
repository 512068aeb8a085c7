/*
 * Reads the order query's XML reply with a pull parser. Values of known elements are copied into
 * this object and into the given dialog callback.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/** The answer to the order query. */
public final class OrderQueryResponse extends SdkResponse {
	public String validDate;
	public String tradeId;

	@Override
	public boolean parseResponse(String s, DialogCallback dialogCallback) throws IOException, XmlPullParserException {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		parser.setInput(new ByteArrayInputStream(s.getBytes("UTF-8")), "utf-8");
		// Only start tags are handled. Unknown elements are skipped, and a repeated element
		// overwrites the earlier value.
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG)
				continue;
			String name = parser.getName();
			// ErrorMsg is written both to errorDetail and to dialogCallback.errorMessage, so
			// dialogCallback must be non-null whenever that element appears.
			if ("ReturnCode".equals(name))
				returnCode = parser.nextText();
			else if ("OrderID".equals(name))
				setOrderId(parser.nextText());
			else if ("ValidDate".equals(name))
				validDate = parser.nextText();
			else if ("TradeID".equals(name))
				tradeId = parser.nextText();
			else if ("ErrorMsg".equals(name))
				dialogCallback.errorMessage = errorDetail = parser.nextText();
		}
		// Success means only that a ReturnCode element was present; its value is not checked here.
		// For example, a reply with a ReturnCode but no OrderID still returns true.
		return returnCode != null;
	}
}
