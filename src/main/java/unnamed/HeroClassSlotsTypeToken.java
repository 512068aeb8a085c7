/*
 * Gson type token capturing HeroClassSlots so that generic type can be deserialized.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public final class HeroClassSlotsTypeToken extends TypeToken<HeroClassSlots> {

}
