package unnamed;

import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.HttpContext;

final class LocationRedirectHandler
  implements RedirectHandler
{
  public final URI getLocationURI(HttpResponse paramHttpResponse, HttpContext paramHttpContext)
  {
    URI localURI = null;
    Header localHeader;
    // The three spellings are tried in this order, and the first one present is used.
    if (paramHttpResponse.containsHeader("location"))
      localHeader = paramHttpResponse.getFirstHeader("location");
    else if (paramHttpResponse.containsHeader("Location"))
      localHeader = paramHttpResponse.getFirstHeader("Location");
    else if (paramHttpResponse.containsHeader("LOCATION"))
      localHeader = paramHttpResponse.getFirstHeader("LOCATION");
    else
      localHeader = null;
    if (localHeader != null)
    {
      String str = localHeader.getValue();
      // URI.create throws on a malformed value; with no header or value, null is returned.
      if (str != null)
        localURI = URI.create(str);
    }
    return localURI;
  }

  public final boolean isRedirectRequested(HttpResponse paramHttpResponse, HttpContext paramHttpContext)
  {
    int i = paramHttpResponse.getStatusLine().getStatusCode();
    // Only 301, 302, 303 and 307 redirect; other 3xx codes such as 304 do not.
    return (i == 301) || (i == 302) || (i == 303) || (i == 307);
  }
}
