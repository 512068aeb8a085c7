/*
 * Single-hit projectile with no frames and no hit sound that carries a battle effect and exposes a
 * public target for callers to set.
 */
package unnamed;

import com.ralvovia.minininja.client.domain.DamageType;
import com.ralvovia.minininja.client.domain.battle.BattleEffect;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyState;

public final class HealProjectile extends DamageEffect {
	public HeroActor target;

	public HealProjectile(HeroActor attacker, DamageType damageType, float baseDamage, LifeBodyState state, float hitHeight,
			Aim aim, float hitWidth, BattleEffect effect) {
		super(attacker, damageType, baseDamage, state, hitHeight, aim, hitWidth, null, null);
		// Set after the super call because DamageEffect always forwards a null effect.
		this.effect = effect;
	}

	public final HeroActor getTarget() {
		return this.target;
	}
}
