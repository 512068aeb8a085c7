/*
 * Saved Hero for each HeroClass, with helpers for the highest level and the highest rank among
 * entries that count as heroes.
 */
package unnamed;

import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.HeroClass;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HeroSave {
	public Map<HeroClass, Hero> heroes = new LinkedHashMap<HeroClass, Hero>();

	/**
	 * Entries whose isHero is false are skipped; an empty map, or one with no heroes, yields 0.
	 */
	public final int maxLevel() {
		int maxLevel = 0;
		for (Hero hero : heroes.values()) {
			if (hero.isHero() && hero.getLevel() > maxLevel) {
				maxLevel = hero.getLevel();
			}
		}
		return maxLevel;
	}

	public final int maxRank() {
		int maxRank = 0;
		for (Hero hero : heroes.values()) {
			if (hero.isHero() && hero.getRank() > maxRank) {
				maxRank = hero.getRank();
			}
		}
		return maxRank;
	}
}
