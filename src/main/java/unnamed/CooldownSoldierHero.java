package unnamed;

import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.hero.Hero;

public final class CooldownSoldierHero extends SoldierHero {
	public CooldownSoldierHero(Hero hero, Aim aim) {
		super(hero, aim);
	}

	public final void move(boolean forward) {
		float reach = 320.0F;
		// Stands instead of advancing while 320 units ahead would pass the value from
		// the enemy home's x, so the guard stays near its home.
		if (forward && this.getX() + reach < GameState.gameScreen.getEnemyHome().getX()) {
			this.playStand();
		} else {
			super.move(forward);
		}

	}

	public final void playDie() {
		super.playDie();
		// Death resets the cooldown for this hero's class.
		GameState.leftEffects.resetCooldown(this.hero.getHeroClass());
	}
}
