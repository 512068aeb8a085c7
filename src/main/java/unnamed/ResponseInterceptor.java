/*
 * Replaces the response entity with a decompressing wrapper when its Content-Encoding lists gzip,
 * matched case-insensitively. Responses without an entity or an encoding header pass through
 * unchanged.
 */
package unnamed;

import com.ralvovia.client.util.HttpUtil;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Unzips a gzip-encoded response through HttpUtil.GzipDecompressingEntity.
 */
public final class ResponseInterceptor implements HttpResponseInterceptor {
	final HttpUtil httpUtil;

	public ResponseInterceptor(HttpUtil httpUtil) {
		this.httpUtil = httpUtil;
	}

	@Override
	public final void process(HttpResponse response, HttpContext context) {
		HttpEntity entity = response.getEntity();
		Header encoding = entity == null ? null : entity.getContentEncoding();
		if (encoding != null) {
			for (HeaderElement element : encoding.getElements()) {
				if (element.getName().equalsIgnoreCase("gzip")) {
					// Returning after the first gzip element wraps the entity only once; the
					// httpUtil.new form is needed because GzipDecompressingEntity is an inner
					// class of HttpUtil.
					response.setEntity(httpUtil.new GzipDecompressingEntity(entity));
					return;
				}
			}
		}
	}
}
