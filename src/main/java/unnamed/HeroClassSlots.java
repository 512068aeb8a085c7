/*
 * Insertion-ordered map from slot number to HeroClass; BattleScreen takes the player's hero from
 * slot 1.
 */
package unnamed;

import com.ralvovia.minininja.client.domain.hero.HeroClass;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HeroClassSlots {
	public Map<Integer, HeroClass> slots = new LinkedHashMap<Integer, HeroClass>();
}
