/*
 * Holds game settings in one static Properties map. save serializes the map as JSON and writes it
 * encrypted to config.dat, printing any failure instead of throwing it. The getters read stored
 * string values and return defaults for missing keys.
 */
package unnamed;

import java.util.Properties;

public final class SettingsStore {
    /**
     * This must be assigned before any getter or save runs.
     */
    public static Properties properties;

    public static void save() {
        try {
            EncryptedFileStore.writeEncrypted("config.dat", JsonUtil.toJson(properties));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getInt(Object key) {
        String v = (String) properties.get(key);
        // A missing key gives 0. A string that is not a number throws NumberFormatException, for
        // example "12a".
        return v == null ? 0 : Integer.valueOf(v);
    }

    public static long getLong(Object key) {
        String v = (String) properties.get(key);
        return v == null ? 0 : Long.valueOf(v);
    }

    public static boolean getBoolean(Object key) {
        String v = (String) properties.get(key);
        // Boolean.valueOf never throws, so any text other than "true" (ignoring case) gives false.
        return v == null ? false : Boolean.valueOf(v);
    }
}
