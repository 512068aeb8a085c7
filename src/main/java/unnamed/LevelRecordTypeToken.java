/*
 * Gson type token capturing LevelProgress, used by SaveData.loadLevelRecords.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

final class LevelRecordTypeToken extends TypeToken<LevelProgress> {

}
