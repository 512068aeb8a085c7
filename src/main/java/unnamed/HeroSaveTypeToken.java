/*
 * Gson type token capturing HeroSave so SaveData can deserialize the hero save file.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

final class HeroSaveTypeToken extends TypeToken<HeroSave> {

}
