/*
 * Apache HttpClient redirect policy: it follows only 301, 302, 303 and 307 responses, taking the
 * target URI from the Location header.
 */
package unnamed;

import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.RedirectHandler;
import org.apache.http.protocol.HttpContext;

final class LocationRedirectHandler
  implements RedirectHandler
{
  public final URI getLocationURI(HttpResponse response, HttpContext context)
  {
    URI uri = null;
    Header header;
    // Tries the lowercase, capitalised, then uppercase header name; if none is present or the
    // value is null, null is returned.
    if (response.containsHeader("location"))
      header = response.getFirstHeader("location");
    else if (response.containsHeader("Location"))
      header = response.getFirstHeader("Location");
    else if (response.containsHeader("LOCATION"))
      header = response.getFirstHeader("LOCATION");
    else
      header = null;
    if (header != null)
    {
      String location = header.getValue();
      if (location != null)
        uri = URI.create(location);
    }
    return uri;
  }

  public final boolean isRedirectRequested(HttpResponse response, HttpContext context)
  {
    int statusCode = response.getStatusLine().getStatusCode();
    return (statusCode == 301) || (statusCode == 302) || (statusCode == 303) || (statusCode == 307);
  }
}
