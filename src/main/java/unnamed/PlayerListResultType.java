/*
 * Gson type token for the result wrapper that carries a list of Player objects.
 */
package unnamed;

import com.ralvovia.client.RalvoviaReturnResult;
import com.ralvovia.client.domain.Player;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PlayerListResultType extends TypeToken<RalvoviaReturnResult<List<Player>>>{

}
