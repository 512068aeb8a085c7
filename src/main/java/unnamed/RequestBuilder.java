/*
 * Base for request builders: buildRequest returns null unless overridden, and on phones
 * sendRequest sets signView before building.
 */
package unnamed;

import android.content.Context;

import com.ccit.mmwlan.vo.SignView;

public class RequestBuilder
{
    public SignView signView;
    
    public RequestBuilder()
    {
        this.signView = null;
    }
    
    public String buildRequest(final Context context, final DialogCallback dialogCallback)
    {
        return null;
    }
}
