/*
 * Chain projectile with no frames and no sound: like LineProjectile it hits each target once, but
 * each new target takes half of what the previous one took.
 */
package unnamed;

import com.ralvovia.minininja.client.domain.DamageType;
import com.ralvovia.minininja.client.domain.battle.BattleEffect;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyState;

public final class ThunderProjectile extends LineProjectile {
	public ThunderProjectile(HeroActor attacker, DamageType damageType, float baseDamage, LifeBodyState state, float hitHeight,
			Aim aim, float hitWidth, BattleEffect effect) {
		super(attacker, damageType, baseDamage, state, hitHeight, aim, hitWidth, null, effect);
	}

	public final void onHit(HeroActor target) {
		// The multiplier runs 1, 0.5 and 0.25 for the first three targets.
		if (!this.hitTargets.contains(target)) {
			super.onHit(target);
			// Damage halves with every new target hit
			this.damageMultiplier /= 2.0F;
		}

	}
}
