/*
 * Gson type token capturing UserAchievement so SaveData can deserialize the achievements file.
 */
package unnamed;

import com.ralvovia.minininja.client.domain.achievement.UserAchievement;
import com.google.gson.reflect.TypeToken;

final class AchievementTypeToken extends TypeToken<UserAchievement> {

}
