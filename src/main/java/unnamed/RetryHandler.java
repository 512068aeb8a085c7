/*
 * Apache HttpClient retry policy. It always retries after the server drops the connection and
 * never after an SSL handshake failure. Otherwise it retries only requests without a body, and it
 * allows at most four retries.
 */
package unnamed;

import com.ralvovia.client.util.HttpUtil;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

public final class RetryHandler implements HttpRequestRetryHandler {
	/** 通信工具 */
	final HttpUtil httpUtil;

	public RetryHandler(HttpUtil httpUtil) {
		this.httpUtil = httpUtil;
	}

	// -------------------------------------------------------------------------------------------//

	@Override
	public final boolean retryRequest(IOException exception, int executionCount,
			HttpContext context) {
		// executionCount is the number of attempts already made, so failures after attempts 1 to 4
		// may retry and the fifth failure stops.
		if (executionCount >= 5) {
			// 如果超过最大重试次数, 那么就不要继续了
			return false;
		}
		if (exception instanceof NoHttpResponseException) {
			// 如果服务器丢掉了连接, 那么就重试
			return true;
		}
		if (exception instanceof SSLHandshakeException) {
			// 不要重试SSL握手异常
			return false;
		}
		// Requests with an entity, such as POST, are not retried because resending could repeat
		// their effect; bodiless requests are.
		HttpRequest request = (HttpRequest) context
				.getAttribute(ExecutionContext.HTTP_REQUEST);
		boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);
		if (idempotent) {
			// 如果请求被认为是幂等的, 那么就重试
			return true;
		}
		return false;
	}
}
