/*
 * Base reply holder whose returnCode, orderId and errorDetail are filled in by subclasses'
 * parseResponse. The default parseResponse returns false, which RemoteOrderQuery treats as an
 * unparseable reply.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class SdkResponse
{
    public String errorDetail;
    private String orderId;
    public String returnCode;
    
    public SdkResponse()
    {
        this.returnCode = null;
        this.orderId = null;
    }
    
    public String getOrderId()
    {
        return this.orderId;
    }
    
    public void setOrderId(final String orderId)
    {
        this.orderId = orderId;
    }
    
    public boolean parseResponse(final String s, final DialogCallback dialogCallback) throws IOException, XmlPullParserException
    {
        return false;
    }
}
