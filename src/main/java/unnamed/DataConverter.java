package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Turns a framework task's data into the form body that ActionRunner sends.
 */
public final class DataConverter {
    /** {a=1, b=x y} gives "a=1&b=x+y". */
    public static String convert(Map<String, String> data) {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return body.toString();
    }
}
