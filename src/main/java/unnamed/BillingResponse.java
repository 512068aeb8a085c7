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

		if ((resp == null) || (resp.length() <= 0))
			return false;

		XmlPullParserFactory localXmlPullParserFactory = XmlPullParserFactory
				.newInstance();
		XmlPullParser localXmlPullParser = localXmlPullParserFactory
				.newPullParser();

		localXmlPullParser.setInput(new ByteArrayInputStream(resp.getBytes()),
				"utf-8");

		for (int i = localXmlPullParser.getEventType(); i != 1; i = localXmlPullParser
				.next()) {

			switch (i) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				String tagName = localXmlPullParser.getName();

				if ("ReturnCode".equals(tagName))
					this.returnCode = localXmlPullParser.nextText();
				else if ("CheckID".equals(tagName))
					this.checkId = localXmlPullParser.nextText();
				else if ("CheckCode".equals(tagName))
					this.checkCode = localXmlPullParser.nextText();
				else if ("OrderID".equals(tagName))
					setOrderId(localXmlPullParser.nextText());
				else if ("randNum".equals(tagName))
					this.randNum = localXmlPullParser.nextText();
				else if ("PromptMsg".equals(tagName)) {
						this.promptMsg = localXmlPullParser.nextText();
						if(this.promptMsg != null && this.promptMsg.trim().length() > 0){
						    AppUtil.setPromptMsg(this.promptMsg);
						}
					}
				else if ("PromptUrl".equals(tagName))
					this.promptUrl = localXmlPullParser.nextText();
				else if ("TradeID".equals(tagName))
					this.tradeId = localXmlPullParser.nextText();
				else if ("RespMd5".equals(tagName))
					this.respMd5 = localXmlPullParser.nextText();
				else if ("OnderValidDate".equals(tagName))
					this.orderValidDate = localXmlPullParser.nextText();
				else if ("redirect_url".equals(tagName))
					AppUtil.setRedirectUrl(localXmlPullParser.nextText());
				else if ("OrderType".equals(tagName))
					this.orderType = localXmlPullParser.nextText();
				else if ("ErrorMsg".equals(tagName))
					dialog.errorMessage = this.errorDetail = localXmlPullParser.nextText();

				break;
			case XmlPullParser.END_TAG:
				break;
			}
		}

		return true;
	}
}
