package unnamed;

import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK's version and the addresses of its framework's servers, from saf.properties on the class
 * path. A system property "saf.NAME" overrides the setting NAME.
 */
public final class SdkInfo {
    private static final Properties settings = new Properties();

    static {
        try {
            InputStream in = SdkInfo.class.getResourceAsStream("/saf.properties");
            settings.load(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getVersion() {
        return get("version");
    }

    public static String get(String name) {
        return System.getProperty("saf." + name, settings.getProperty(name));
    }
}
