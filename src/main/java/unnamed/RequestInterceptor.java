/*
 * An Apache HttpClient request interceptor that adds Accept-Encoding gzip only when the request
 * has no Accept-Encoding header yet, so a header the caller already set is kept.
 */
package unnamed;

import com.ralvovia.client.util.HttpUtil;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Asks the server for a gzip-compressed response.
 */
public final class RequestInterceptor implements HttpRequestInterceptor {
	final HttpUtil httpUtil;

	public RequestInterceptor(HttpUtil httpUtil) {
		this.httpUtil = httpUtil;
	}

	@Override
	public final void process(HttpRequest request, HttpContext context) {
		if (!request.containsHeader("Accept-Encoding")) {
			request.addHeader("Accept-Encoding", "gzip");
		}
	}
}
