/*
 * Parses the XML answer to the purchase query and turns its paycode section into rows for the
 * purchase dialog. parseResponse pulls top-level fields such as the return code, message type,
 * version and response digest into this object; on PaycodeInfo it cuts that section from the raw
 * text and hands it to parseResult, which builds a RequestData from type, mobile and Item elements
 * and appends a quantity row and a computed total row. The resulting RequestData is kept in
 * result, which stays null if no PaycodeInfo was seen or its DOM parse failed.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.text.DecimalFormat;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AuthResponseParser extends SdkResponse {
    /**
     * Null until a PaycodeInfo section parses; PaymentFlow reads it after the status query.
     */
    RequestData result;
    private String msgType;
    private String respMd5;
    private String paycodeInfo;
    private String version;

    public AuthResponseParser() {
        this.result = null;
        this.msgType = "";
        this.respMd5 = "";
        this.paycodeInfo = "";
        this.version = "";
    }

    private static RequestData parseResult(String xml, DialogCallback params) throws IOException, ParserConfigurationException, SAXException {
        RequestData data = new RequestData();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        // Every external entity or DTD reference resolves to empty input, so the parser fetches no
        // outside resource for them.
        builder.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                return new InputSource(new StringReader(""));
            }
        });
        ByteArrayInputStream stream = new ByteArrayInputStream(xml.getBytes());
        Element root = builder.parse(stream).getDocumentElement();
        NodeList types = root.getElementsByTagName("type");

        int i;
        // With several type or mobile elements, each overwrites the previous one and the last
        // wins; a non-numeric type id throws NumberFormatException.
        for(i = 0; i < types.getLength(); ++i) {
            String typeId = ((Element)types.item(i)).getAttribute("id");
            data.code = new Integer(typeId);
        }

        NodeList mobiles = root.getElementsByTagName("mobile");

        for(int j = 0; j < mobiles.getLength(); ++j) {
            Element mobile = (Element)mobiles.item(j);
            data.name = mobile.getAttribute("id");
        }

        NodeList items = root.getElementsByTagName("Item");
        String itemPrice = "";
        i = 0;

        while(i < items.getLength()) {
            Element item = (Element)items.item(i);
            String itemId = item.getAttribute("id");
            String itemName = item.getAttribute("name");
            String itemValue = item.getAttribute("value");
            // Each Item becomes one label: buttonText holds the id, titleText the name plus a
            // colon, messageText the value.
            LabelStyle label = new LabelStyle();
            label.buttonText = itemId;
            label.titleText = itemName + ":";
            label.messageText = itemValue;
            if(label.buttonText.equals("itemprice")) {
                itemPrice = itemValue;
            }

            // Ids totalprice, itemcount, itemprice and renttime get text color -39424
            // (0xFFFF6600); every other id gets -16777216 (0xFF000000).
            if(!label.buttonText.equals("totalprice") && !label.buttonText.equals("itemcount") && !label.buttonText.equals("itemprice") && !label.buttonText.equals("renttime")) {
                label.textColor = -16777216;
            } else {
                label.textColor = -39424;
            }

            data.addValue(itemName);
            data.putEntry(itemName, label);
            ++i;
        }

        // After the Items a quantity row with id itemcount and the caller's orderCount is
        // appended, then the total row, so these two always come last and both take the highlight
        // color.
        LabelStyle countLabel = new LabelStyle();
        countLabel.buttonText = "itemcount";
        countLabel.titleText = "\u6570\u91cf" + ":";
        countLabel.messageText = String.valueOf(params.orderCount);
        if(!countLabel.buttonText.equals("totalprice") && !countLabel.buttonText.equals("itemcount") && !countLabel.buttonText.equals("itemprice") && !countLabel.buttonText.equals("renttime")) {
            countLabel.textColor = -16777216;
        } else {
            countLabel.textColor = -39424;
        }

        data.addValue("\u6570\u91cf");
        data.putEntry("\u6570\u91cf", countLabel);
        LabelStyle totalLabel = new LabelStyle();
        totalLabel.buttonText = "totalprice";
        totalLabel.titleText = "\u652F\u4ED8\u91D1\u989D" + ":";
        DecimalFormat format = new DecimalFormat("#,##0.00");
        String price = itemPrice.substring(0, itemPrice.indexOf("\u5143"));
        float count = params.orderCount;
        totalLabel.messageText = format.format((double)(Float.parseFloat(price) * count)) + "\u5143";
        if(!totalLabel.buttonText.equals("totalprice") && !totalLabel.buttonText.equals("itemcount") && !totalLabel.buttonText.equals("itemprice") && !totalLabel.buttonText.equals("renttime")) {
            totalLabel.textColor = -16777216;
        } else {
            totalLabel.textColor = -39424;
        }

        data.addValue("\u652F\u4ED8\u91D1\u989D");
        data.putEntry("\u652F\u4ED8\u91D1\u989D", totalLabel);
        return data;
    }

    @Override
    public final boolean parseResponse(String response, DialogCallback params) throws IOException, XmlPullParserException {
        XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
        XmlPullParser pullParser = parserFactory.newPullParser();
        ByteArrayInputStream stream = new ByteArrayInputStream(response.getBytes());
        pullParser.setInput(stream, "utf-8");
        for(int eventType = pullParser.getEventType(); eventType != 1; eventType = pullParser.next()) {
            switch(eventType) {
                case 2:
                    String name = pullParser.getName();
                    if("ReturnCode".equals(name)) {
                        this.returnCode = pullParser.nextText();
                    } else if("PaycodeInfo".equals(name)) {
                        // 14 is the length of "</PaycodeInfo>", so the substring runs from the
                        // opening tag through the end of the first closing tag, taken from the raw
                        // response text rather than from parser state.
                        this.paycodeInfo = response.substring(response.indexOf("<PaycodeInfo>"), 14 + response.indexOf("</PaycodeInfo>"));
                        try {
                            this.result = parseResult(this.paycodeInfo, params);
                        } catch (ParserConfigurationException ex) {
                            ex.printStackTrace();
                        } catch (SAXException ex) {
                            ex.printStackTrace();
                        }
                    } else if("MsgType".equals(name)) {
                        this.msgType = pullParser.nextText();
                    } else if("Version".equals(name)) {
                        this.version = pullParser.nextText();
                    } else if("RespMd5".equals(name)) {
                        this.respMd5 = pullParser.nextText();
                    } else if(("ErrorMsg".equals(name))){
                        String errorMsg = pullParser.nextText();
                        // ErrorMsg text goes both to the inherited errorDetail and to the caller's
                        // errorMessage.
                        params.errorMessage = this.errorDetail = errorMsg;
                    }
                    break;
            }
        }
        return true;
    }
}
