/*
 * Gson type token that captures the generic result wrapper with an Object payload.
 */
package unnamed;

import com.ralvovia.client.RalvoviaReturnResult;
import com.google.gson.reflect.TypeToken;

public final class ObjectResultTokenAlt extends TypeToken<RalvoviaReturnResult<Object>> {

}
