package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class CopyrightResponse extends SdkResponse
{
    private static final String logTag;
    public String copyrightContent;
    public String errorMessage;
    public String result;
    
    static
    {
        logTag = CopyrightResponse.class.getSimpleName();
    }
    
    @Override
    public final boolean parseResponse(final String s, final DialogCallback dialogCallback) throws IOException, XmlPullParserException
    {
        final XmlPullParser pullParser = XmlPullParserFactory.newInstance().newPullParser();
        pullParser.setInput(new ByteArrayInputStream(s.getBytes()), "utf-8");
        // Event 1 is END_DOCUMENT and 2 is START_TAG; tag names match case-insensitively, and a
        // repeated tag overwrites the earlier value.
        for (int eventType = pullParser.getEventType(); eventType != 1; eventType = pullParser.next()) {
            switch (eventType) {
                case 2: {
                    final String name = pullParser.getName();
                    if (name.compareToIgnoreCase("result") == 0) {
                        this.result = pullParser.nextText();
                    }
                    else if (name.compareToIgnoreCase("errormsg") == 0) {
                        this.errorMessage = pullParser.nextText();
                    }
                    break;
                }
                default:
                    break;
            }
        }
        final int index = s.indexOf("<MM_Application_Copyright_Declaration>");
        if (index != -1) {
            final int n = s.lastIndexOf("</MM_Application_Copyright_Declaration>");
            if (n != -1) {
                // The span runs from the first opening tag through the end of the last closing
                // tag, so for "a<X>b</X>c", with X standing for the element name, the stored
                // content is "<X>b</X>".
                this.copyrightContent = s.substring(index, n + "</MM_Application_Copyright_Declaration>".length());
                return true;
            }
        }
        Logger2.warn(CopyrightResponse.logTag, "no copyright content found in the response");
        return false;
    }
}
