/*
 * Per-frame targeting: it looks for opposing units within weapon range on the side the hero faces,
 * calls hero.update when any are found and hero.onEnter otherwise.
 */
package unnamed;

import java.util.List;

import com.ralvovia.minininja.client.domain.hero.Aim;

public class RangeAttackStrategy {

	public void update(final HeroActor hero, final float delta) {
		attackIfTargets(hero, delta);
	}

	protected void attackIfTargets(HeroActor hero, final float delta) {
		int attackRange = hero.getHero().getHeroClass().getWeapon().getAttackRange();
		// A right-facing hero at x = 100 with range 150 searches left units in 100..250; a
		// left-facing one searches right units in -50..100.
		List<HeroActor> heroes = hero.getAim().equals(Aim.right) ? GameState.heroManager.findLeftUnitsInRange(hero.getX(), hero.getX() + attackRange) : GameState.heroManager
				.findRightUnitsInRange(hero.getX() - attackRange, hero.getX());
		if (heroes.size() > 0) {
			hero.update(delta);
		} else {
			hero.onEnter();
		}
	}
}
