/*
 * Sends the stored string as a UTF-8 form body in a single request and returns the whole response
 * body as one string. Because setDoOutput is set, HttpURLConnection sends the request as a POST.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Posts one text body to a URL as a form.
 */
public final class HttpUploader {
    private String url;
    private String data;

    public HttpUploader(String url, String data) {
        this.url = url;
        this.data = data;
    }

    /** Returns the body of the answer. */
    public final String upload() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        // Both connecting and reading give up after 10 seconds, which surfaces as an IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try {
            OutputStream out = connection.getOutputStream();
            try {
                out.write(data.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            // The \A delimiter makes next() return the whole stream as a single token. An empty
            // body gives "", because hasNext is false.
            Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            try {
                return in.hasNext() ? in.next() : "";
            } finally {
                in.close();
            }
        } finally {
            // Runs even when writing or reading throws.
            connection.disconnect();
        }
    }
}
