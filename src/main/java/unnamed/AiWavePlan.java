/*
 * Mutable holder for an AI service, an AI feature and two hero lists, plus a static roll for how
 * many hammer soldiers to grant from a home HP value.
 */
package unnamed;

import com.ralvovia.minininja.client.domain.AiFeature;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.manager.AiServiceManager;

import java.util.ArrayList;
import java.util.List;

public final class AiWavePlan {
	public AiServiceManager.AiService aiService;
	public AiFeature aiFeature;
	public List<Hero> heroes = new ArrayList<Hero>();
	public List<Hero> reserveHeroes = new ArrayList<Hero>();

	/**
	 * Both divisions are integer, so homeHp 60 gives thresholds 2 and 1; each branch draws its own
	 * random value, and 1 is the fallback.
	 */
	public static int rollHammerSoldiers(int homeHp) {
		if (MathUtil.randomFloat() < homeHp / 25) {
			return 3;
		} else if (MathUtil.randomFloat() < homeHp / 50) {
			return 2;
		} else {
			return 1;
		}
	}
}
