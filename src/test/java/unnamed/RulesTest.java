/*
 * Checks Hero rules through its public getters: the gold level-up price falls once experience is
 * earned, and buying the level resets experience; experience carries over several levels but stops
 * at level 30; a skill's damage bonus changes from level 3.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.HeroClass;

import org.junit.Test;

/** Rules the hero jobs rest on. */
public class RulesTest {

	@Test
	public void levelUpPriceShrinksWithEarnedExp() {
		Hero hero = new Hero(HeroClass.earth_2, 2);
		assertEquals(107, hero.getLevelUpPrice());
		hero.setExp(10);
		assertEquals(50, hero.getLevelUpPrice());
		hero.levelUpByGold();
		assertEquals(3, hero.getLevel());
		assertEquals(0, hero.getExp());
	}

	@Test
	public void expCarriesOverLevelsAndStopsAtThirty() {
		Hero hero = new Hero(HeroClass.earth_2, 1);
		// The asserts expect 10 and then 19 to be spent on two level-ups, so the 33 points end at
		// level 3 with 4 left over.
		assertTrue(hero.earnExp(10 + 19 + 4));
		assertEquals(3, hero.getLevel());
		assertEquals(4, hero.getExp());
		hero.setLevel(30);
		// At level 30, earnExp returns false and experience stays capped at getLevelUpExp.
		assertFalse(hero.earnExp(5000));
		assertEquals(hero.getLevelUpExp(), hero.getExp());
	}

	@Test
	public void aSkillKeepsItsBaseDamageBonusBelowLevelThree() {
		Hero.SkillInfo thunder = new Hero(HeroClass.wind_2, 1).getSkillInfo3();
		assertEquals(2f, thunder.getDamageBonus(), 0);
		thunder.setLevel(3);
		assertEquals(2.5f, thunder.getDamageBonus(), 0);
	}
}
