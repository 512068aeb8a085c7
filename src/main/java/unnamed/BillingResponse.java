/*
 * Parses the billing server's XML reply into order fields and the inherited return code.
 * parseResponse walks the document with a pull parser and stores the text of each recognised
 * element. Some values are pushed straight into AppUtil or the DialogCallback instead of being
 * kept here.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class BillingResponse extends SdkResponse {

	private final String TAG = BillingResponse.class.getSimpleName();

	private String orderType;

	private String orderValidDate;

	private String checkId;
	private String checkCode;
	private String randNum;
	private String tradeId;
	private String respMd5;
	private String promptMsg = "";
	private String promptUrl = "";

	public final String getOrderType() {
		return this.orderType;
	}

	public final String getOrderValidDate() {
		return this.orderValidDate;
	}

	@Override
	public final boolean parseResponse(String resp, DialogCallback dialog)
			throws IOException, XmlPullParserException {

		// A null or empty reply returns false and leaves every field unchanged.
		if ((resp == null) || (resp.length() <= 0))
			return false;

		XmlPullParserFactory factory = XmlPullParserFactory
				.newInstance();
		XmlPullParser parser = factory
				.newPullParser();

		parser.setInput(new ByteArrayInputStream(resp.getBytes()),
				"utf-8");

		// Event 1 is XmlPullParser.END_DOCUMENT, so the loop visits each event once, and only
		// start tags do any work.
		for (int eventType = parser.getEventType(); eventType != 1; eventType = parser
				.next()) {

			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				String tagName = parser.getName();

				// Tags are matched by exact, case-sensitive name at any nesting depth. Unknown
				// tags are ignored, and a repeated tag overwrites the earlier value.
				if ("ReturnCode".equals(tagName))
					this.returnCode = parser.nextText();
				else if ("CheckID".equals(tagName))
					this.checkId = parser.nextText();
				else if ("CheckCode".equals(tagName))
					this.checkCode = parser.nextText();
				else if ("OrderID".equals(tagName))
					setOrderId(parser.nextText());
				else if ("randNum".equals(tagName))
					this.randNum = parser.nextText();
				else if ("PromptMsg".equals(tagName)) {
						this.promptMsg = parser.nextText();
						// Only a non-blank prompt message is published to AppUtil, while the field
						// keeps whatever text was read.
						if(this.promptMsg != null && this.promptMsg.trim().length() > 0){
						    AppUtil.setPromptMsg(this.promptMsg);
						}
					}
				else if ("PromptUrl".equals(tagName))
					this.promptUrl = parser.nextText();
				else if ("TradeID".equals(tagName))
					this.tradeId = parser.nextText();
				else if ("RespMd5".equals(tagName))
					this.respMd5 = parser.nextText();
				else if ("OnderValidDate".equals(tagName))
					this.orderValidDate = parser.nextText();
				else if ("redirect_url".equals(tagName))
					AppUtil.setRedirectUrl(parser.nextText());
				else if ("OrderType".equals(tagName))
					this.orderType = parser.nextText();
				else if ("ErrorMsg".equals(tagName))
					dialog.errorMessage = this.errorDetail = parser.nextText();

				break;
			case XmlPullParser.END_TAG:
				break;
			}
		}

		return true;
	}
}
