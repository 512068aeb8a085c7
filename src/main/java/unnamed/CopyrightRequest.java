/*
 * Serializes a fixed-shape XML request into a string: a root applyCopyrightDeclaration element
 * holding version, appuid, programid and osid children, with the two middle values taken from the
 * DialogCallback. The inherited signView is not read. Serializer failures are logged and rethrown
 * as an unchecked RuntimeException, so a caller gets either a complete document or an exception,
 * never null.
 */
package unnamed;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

public class CopyrightRequest extends RequestBuilder
{
    private static final String logTag;
    
    static
    {
        logTag = CopyrightRequest.class.getSimpleName();
    }
    
    @Override
    public final String buildRequest(final Context context, final DialogCallback dialogCallback)
    {
        final XmlSerializer xmlSerializer = Xml.newSerializer();
        final StringWriter stringWriter = new StringWriter();
        try
        {
            // The serializer writes into the StringWriter, whose contents become the return value
            // only after endDocument has closed every open tag.
            xmlSerializer.setOutput(stringWriter);
            // The true argument makes the XML declaration carry standalone="yes".
            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.startTag("", "applyCopyrightDeclaration");
            xmlSerializer.startTag("", "version");
            xmlSerializer.text("1.0.0");
            xmlSerializer.endTag("", "version");
            xmlSerializer.startTag("", "appuid");
            xmlSerializer.text(dialogCallback.appUid);
            xmlSerializer.endTag("", "appuid");
            xmlSerializer.startTag("", "programid");
            xmlSerializer.text(dialogCallback.programId);
            xmlSerializer.endTag("", "programid");
            xmlSerializer.startTag("", "osid");
            xmlSerializer.text("9");
            xmlSerializer.endTag("", "osid");
            xmlSerializer.endTag("", "applyCopyrightDeclaration");
            xmlSerializer.endDocument();
            return stringWriter.toString();
        }
        catch (IllegalArgumentException e)
        {
            Logger2.debug(CopyrightRequest.logTag, "", e);
            // The new exception carries no message and no cause, so the original failure shows up
            // only in the debug log.
            throw new RuntimeException();
        }
        catch (IllegalStateException e2)
        {
            Logger2.debug(CopyrightRequest.logTag, "", e2);
            throw new RuntimeException();
        }
        catch (IOException e3)
        {
            Logger2.debug(CopyrightRequest.logTag, "", e3);
            throw new RuntimeException();
        }
    }
}
