/*
 * Single-hit effect: after its first onHit it clears active, so later contacts do nothing. When
 * frames are given it loops them as a half-second animation, mirrored for a left aim. It always
 * passes a null battle effect up to the base class.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvovia.minininja.client.domain.DamageSound;
import com.ralvovia.minininja.client.domain.DamageType;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyState;

public class DamageEffect extends AttackEffectActor {
	public DamageEffect(HeroActor attacker, DamageType damageType, float baseDamage, LifeBodyState state, float hitHeight,
			Aim aim, float hitWidth, TextureRegion[] frames, DamageSound sound) {
		super(attacker, damageType, baseDamage, state, hitHeight, aim, hitWidth, null, sound);
		if (frames != null && frames.length > 0) {
			this.image = new Image();
			this.image.addAction(Actions.forever(
					FrameAnimationAction.createFlippedAnimation(0.5F, Aim.left.equals(aim), frames)));
			this.addActor(this.image);
		}

	}

	public final void onHit(HeroActor target) {
		super.onHit(target);
		this.active = false;
	}

	private Image image;
}
