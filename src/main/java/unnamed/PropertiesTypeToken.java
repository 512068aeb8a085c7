/*
 * Gson type token that carries the Properties type for generic deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Properties;

public final class PropertiesTypeToken extends TypeToken<Properties> {
}
