package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ResourceOrderStore implements OrderStore
{
    private static final String logTag = ResourceOrderStore.class.getSimpleName();

    public static String getVersion() {
        return "2.4.0";
    }

    public static String readMmiapXml(Context context) {
        return readResourceFile("mmiap.xml", context);
    }

    /**
     * Lines are appended with no separator, so a file with lines "a" and "b" comes back as "ab". A
     * missing resource or a read error returns null.
     */
    private static String readResourceFile(String resourceFileName, Context context) {
        String str = null;
        // The lookup goes through the ClassLoader of the concrete Context class, so the file must
        // be on that loader's classpath, not in Android assets.
        InputStream inputStream = context.getClass().getClassLoader().getResourceAsStream(resourceFileName);
        if (inputStream == null) {
            Logger2.error(logTag, "failed to find resource file(" + resourceFileName + "}");
        } else {
            StringBuilder builder = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                // Reading continues only while ready() reports input available without blocking.
                while (reader.ready()) {
                    builder.append(reader.readLine());
                }
                reader.close();
            } catch (IOException e) {
                Logger2.error(logTag, "failed to read resource file(" + resourceFileName + ")");
                return str;
            }
            Logger2.debug(logTag, "file content->" + builder.toString());
            str = builder.toString();
        }
        return str;
    }

    @Override
    public final String getCopyright(Context context, DialogCallback orderObj) {
        return readResourceFile("CopyrightDeclaration.xml", context);
    }

    @Override
    public final String getVerifiedOrderId(SdkResponse response, DialogCallback orderObj) {
        // This store holds no order records, so verification and queries have nothing to answer
        // from.
        return null;
    }

    @Override
    public final boolean verifyOrder(RequestBuilder paramBuilder, SdkResponse response, DialogCallback orderObj) {
        return false;
    }

    @Override
    public final String queryOrderInfo(RequestBuilder paramBuilder, SdkResponse response, DialogCallback orderObj) {
        return null;
    }

    @Override
    public final String queryOrderDetail(RequestBuilder paramBuilder, SdkResponse response, DialogCallback orderObj) {
        return null;
    }

    @Override
    public final int getOrderStatus(RequestBuilder paramBuilder, SdkResponse response, DialogCallback orderObj) {
        return -1;
    }
}
