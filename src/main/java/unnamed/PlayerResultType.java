/*
 * Gson type token for the result wrapper that carries a single Player.
 */
package unnamed;

import com.ralvovia.client.RalvoviaReturnResult;
import com.ralvovia.client.domain.Player;
import com.google.gson.reflect.TypeToken;

public final class PlayerResultType extends TypeToken<RalvoviaReturnResult<Player>>{

}
