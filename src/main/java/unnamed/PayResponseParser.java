/*
 * Reads a pay response XML with a pull parser, copying the text of recognised elements into fields
 * and passing some values on to AppUtil or the DialogCallback. When a PaycodeInfo element appears,
 * its raw XML is cut out of the original string and parsed separately with DOM. That yields a
 * RequestData holding the pay type, the mobile number and one styled label per Item. Fields keep
 * their defaults when an element is absent, and parseResponse returns true whenever it finishes
 * without throwing, so callers must judge the outcome from returnCode and the fields.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Parse the PayResponse from server.
 */
public final class PayResponseParser extends SdkResponse {
    String sessionId;
    String checkId;
    String checkCode;
    String payPassStatus;
    String dynamicQuest;
    
    /**
     * Backs getOrderId and setOrderId, and is overwritten whenever an OrderID element is parsed.
     */
    String orderId2;
    RequestData paycodeInfo = null;
    /**
     * Stays "0" when the response has no SmsCodeSwitch element.
     */
    String smsCodeSwitch = "0";
    private String multiSubs;
    private String randNum;
    private String feeRemind;
    private String respMd5 = "";
    private String paycodeInfoXml = "";
	String tradeId = "";
	String promptMsg = "";
	String promptUrl = "";
	String orderValidDate="";

	@Override
	public final String getOrderId() {
		return orderId2;
	}

	@Override
	public final void setOrderId(String orderId){
		this.orderId2 = orderId;
	}
    /**
     * Deserialize the PayResponse message
     *
     * @param responseStr
     * @throws IOException
     * @throws XmlPullParserException
     */
    @Override
    public final boolean parseResponse(String responseStr, DialogCallback info) throws IOException,
            XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new ByteArrayInputStream(responseStr.getBytes()), "utf-8");
        String name;
        int eventType = parser.getEventType();
        // In XmlPullParser, 1 is END_DOCUMENT and 2 is START_TAG; every event is visited, but only
        // start tags are handled.
        while (eventType != 1) {
            switch (eventType) {
                case 2:
                    name = parser.getName();
                    if ("ReturnCode".equals(name)) {
                        // nextText consumes the element's text and leaves the parser on its end
                        // tag, so the following next() continues after the element.
                        returnCode = parser.nextText();
                    } else if ("SessionID".equals(name)) {
                        this.sessionId = parser.nextText();
                    } else if ("FeeRemind".equals(name)) {
                        this.feeRemind = parser.nextText();
                    } else if ("CheckID".equals(name)) {
                        this.checkId = parser.nextText();
                    } else if ("CheckCode".equals(name)) {
                        this.checkCode = parser.nextText();
                    } else if ("PayPassStatus".equals(name)) {
                        this.payPassStatus = parser.nextText();
                    } else if ("SessionID".equals(name)) {
                        this.sessionId = parser.nextText();
                    } else if ("MultiSubs".equals(name)) {
                        this.multiSubs = parser.nextText();
                    } else if ("OrderID".equals(name)) {
                        this.orderId2 = parser.nextText();
                    } else if ("randNum".equals(name)) {
                        this.randNum = parser.nextText();                    	
                    } else if ("DynamicQuest".equals(name)) {
                        dynamicQuest = parser.nextText();
                    } else if ("SmsCodeSwitch".equals(name)) {
                        this.smsCodeSwitch = parser.nextText();
                        // The switch value is also stored globally in AppUtil, not just in this
                        // parser.
                        AppUtil.setSmsCodeSwitch(smsCodeSwitch);
                    } else if ("OnderValidDate".equals(name)) {
						this.orderValidDate = parser.nextText();
                    }else if("TradeID".equals(name)){
						String tempTradeId = parser.nextText();
						if(tempTradeId!=null){
							this.tradeId = tempTradeId;
						}
                    }
                    else if("PaycodeInfo".equals(name)){
                        // This branch does not call nextText, so the parser walks on through
                        // PaycodeInfo's children, whose tags match no branch. The substring runs
                        // from the first "<PaycodeInfo>" through the end of the first
                        // "</PaycodeInfo>".
                        String tempPaycodeInfoXml = responseStr.substring(responseStr.indexOf("<PaycodeInfo>"), responseStr.indexOf("</PaycodeInfo>")+"</PaycodeInfo>".length());
                        this.paycodeInfoXml = tempPaycodeInfoXml;
                        try {
                            // On a DOM configuration or parse error, the trace is printed and
                            // paycodeInfo keeps its previous value.
                            paycodeInfo = parsePaycodeInfo(tempPaycodeInfoXml);
                        } catch (ParserConfigurationException e) {
                            e.printStackTrace();
                        } catch (SAXException e) {
                            e.printStackTrace();
                        }
                    }else if("PromptMsg".equals(name)){
                    	promptMsg = parser.nextText();
                    }
                    else if ("PromptUrl".equals(name)) {
                    	promptUrl = parser.nextText();
                    }
                    else if("RespMd5".equals(name)){
                        this.respMd5 = parser.nextText();
                    }
                    else if ("AllPayWay".equals(name)) {
                        AppUtil.setAllPayWay(parser.nextText());
                    }
                    else if("ErrorMsg".equals(name)){
						// The ErrorMsg text is stored both in the inherited errorDetail and in the
						// callback's errorMessage.
						info.errorMessage = errorDetail = parser.nextText();
                    }
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }
		return true;
    }

    /**
     * For the type and mobile elements, each loop overwrites the result, so only the last
     * element's id attribute is kept.
     */
    private static RequestData parsePaycodeInfo(String s) throws IOException, ParserConfigurationException,
            SAXException {
        RequestData paycodeData = new RequestData();
        ByteArrayInputStream bin = new ByteArrayInputStream(s.getBytes());
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document doc = builder.parse(bin);
        Element paycodeInfo = doc.getDocumentElement();
        NodeList typeList = paycodeInfo.getElementsByTagName("type");
        for (int i = 0; i < typeList.getLength(); i++) {
            Element e = (Element) typeList.item(i);
            String paycodeType = e.getAttribute("id");
            // A numeric id such as "3" sets code to 3; a non-numeric id throws
            // NumberFormatException out to the caller.
            paycodeData.code = new Integer(paycodeType);
        }

        NodeList mobileList = paycodeInfo.getElementsByTagName("mobile");
        for (int i = 0; i < mobileList.getLength(); i++) {
            Element e = (Element) mobileList.item(i);
            String mobileNo = e.getAttribute("id");
            paycodeData.name = mobileNo;
        }

        NodeList nodelist = paycodeInfo.getElementsByTagName("Item");
        for (int i = 0; i < nodelist.getLength(); i++) {
            Element itemElement = (Element) nodelist.item(i);
            // The id selects the colour, the name becomes the title with ":" appended, and the
            // value becomes the message; for example, id "totalprice", name "Price", value "2.00"
            // gives the title "Price:" in the highlight colour.
            String mapKey = itemElement.getAttribute("id");
            String labelText = itemElement.getAttribute("name");
            String messageText = itemElement.getAttribute("value");
            LabelStyle style = new LabelStyle();
            style.buttonText = mapKey;
            style.titleText = labelText + ":";
            style.messageText = messageText;
            // price, count and rent time items are orange (0xFFFF6600), the rest black
            if (style.buttonText.equals("totalprice")) {
                style.textColor = -39424;
            } else if (style.buttonText.equals("itemcount")) {
                style.textColor = -39424;
            } else if (style.buttonText.equals("itemprice")) {
                style.textColor = -39424;
            } else if (style.buttonText.equals("renttime")) {
                style.textColor = -39424;
            } else {
                style.textColor = -16777216;
            }
            // The label text serves both as the list value and as the key for its style entry.
            paycodeData.addValue(labelText);
            paycodeData.putEntry(labelText, style);
        }

        return paycodeData;
    }
}
