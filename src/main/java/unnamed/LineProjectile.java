/*
 * Piercing projectile: it stays active after a hit and damages each distinct target once by
 * remembering the targets it has hit. It can show a looping 0.4 s frame animation, mirrored for a
 * left aim.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvovia.minininja.client.domain.DamageType;
import com.ralvovia.minininja.client.domain.battle.BattleEffect;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyState;

import java.util.HashSet;
import java.util.Set;

public class LineProjectile extends AttackEffectActor {
	// Each target is hit at most once
	protected Set<HeroActor> hitTargets = new HashSet<HeroActor>();

	public LineProjectile(HeroActor attacker, DamageType damageType, float baseDamage, LifeBodyState state, float hitHeight,
			Aim aim, float hitWidth, TextureRegion[] frames, BattleEffect effect) {
		super(attacker, damageType, baseDamage, state, hitHeight, aim, hitWidth, effect, null);
		if (frames != null && frames.length > 0) {
			this.image = new Image();
			this.image.addAction(Actions.forever(
					FrameAnimationAction.createFlippedAnimation(0.4F, Aim.left.equals(aim), frames)));
			this.addActor(this.image);
		}

	}

	public void onHit(HeroActor target) {
		if (!this.hitTargets.contains(target)) {
			super.onHit(target);
			// Recorded even when super.onHit did nothing because the effect was inactive, so that
			// target is skipped from then on.
			this.hitTargets.add(target);
		}

	}

	private Image image;
}
