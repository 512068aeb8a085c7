/*
 * Base for a non-touchable group that holds one hit's parameters and turns a contact into damage
 * or healing. onHit runs only while the active flag is set. It plays a hit sound, derives an
 * amount from attacker and target stats, scales it by baseDamage plus one and by damageMultiplier,
 * and applies it. The finished flag is only stored for callers; subclasses decide how many hits
 * land by clearing active or by filtering targets.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.DamageSound;
import com.ralvovia.minininja.client.domain.DamageType;
import com.ralvovia.minininja.client.domain.battle.BattleEffect;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyState;
import com.ralvovia.minininja.client.manager.SoundManager;

public abstract class AttackEffectActor extends Group {
	protected DamageType damageType;
	BattleEffect effect;
	protected Aim aim;
	protected float hitWidth;
	protected LifeBodyState state;
	private DamageSound sound;
	protected float hitHeight;
	private float baseDamage;
	public AttackEffectActor owner;
	protected HeroActor attacker;
	protected boolean active = true;
	protected boolean finished = false;
	protected float damageMultiplier = 1.0F;

	public AttackEffectActor(HeroActor attacker, DamageType damageType, float baseDamage, LifeBodyState state, float hitHeight,
			Aim aim, float hitWidth, BattleEffect effect, DamageSound sound) {
		this.attacker = attacker;
		this.damageType = damageType;
		this.baseDamage = baseDamage;
		this.aim = aim;
		this.hitWidth = hitWidth;
		this.state = state;
		this.hitHeight = hitHeight;
		this.effect = effect;
		this.sound = sound;
		this.setTouchable(Touchable.disabled);
	}

	public void onHit(HeroActor target) {
		if (this.active) {
			if (this.sound != null) {
				// Hits on a HomeActor use a randomly numbered generic hit sound instead of the
				// effect's own sound.
				if (target instanceof HomeActor) {
					SoundManager.playSound(Assets.get("hit-" + MathUtil.randomIntBetween(5, 7) + ".mp3", Sound.class));
				} else {
					SoundManager.playSound(Assets.get(this.sound.getSound(), Sound.class));
				}
			}

			float amount = 0.0F;
			// Case 1 is defense-aware and ends with a random 0.9–1.1 factor; case 2 takes the
			// attacker's raw final attack; any other case leaves 0.
			switch (DamageTypeOrdinals.getOrdinals()[this.damageType.ordinal()]) {
			case 1:
				float attack = this.attacker.getLifeBody().getFinalAttack();
				float defense = target.getLifeBody().getFinalDefense();
				// A critical hit doubles the attack and ignores defense
				amount = MathUtil.randomFloat() < this.attacker.getLifeBody().getFinalCrit() ? attack * 2.0F
						: attack * (1.0F - defense);
				amount *= MathUtil.randomFloatBetween(0.9F, 1.1F);
				break;
			case 2:
				amount = this.attacker.getLifeBody().getFinalAttack();
				break;
			default:
				break;
			}

			// The floor of 5 comes before scaling: a raw 2 becomes 5, and with baseDamage 1 and
			// multiplier 1 it ends at 10.
			if (amount < 5.0F) {
				amount = 5.0F;
			}

			// Example: attack 100, defense 0.3 and no crit give 70; with a jitter of 1.0 and
			// baseDamage 0.5 the result is 105.
			amount *= this.baseDamage + 1.0F;
			amount *= this.damageMultiplier;
			// Only the attack and heal types reach the target; any other type computes an amount
			// and drops it.
			switch (this.damageType) {
			case attack:
				target.takeDamage(this.attacker, amount, this.damageType, this.state, this.hitHeight);
				break;
			case heal:
				target.healWithState(amount, this.state, this.hitHeight);
			}
		}

	}

	public final Aim getAim() {
		return this.aim;
	}

	/**
	 * The hit span is centred on x: at x 100 with hitWidth 40 it runs from 80 to 120.
	 */
	public final float getLeftEdge() {
		return this.getX() - this.hitWidth / 2.0F;
	}

	public final float getRightEdge() {
		return this.getX() + this.hitWidth / 2.0F;
	}

	public final boolean isActive() {
		return this.active;
	}

	public final void deactivate() {
		this.active = false;
	}

	public final boolean isFinished() {
		return this.finished;
	}

	public final void finish() {
		this.finished = true;
	}

	public final AttackEffectActor getOwner() {
		return this.owner;
	}

	public final BattleEffect getEffect() {
		return this.effect;
	}

	public final void clearEffect() {
		this.effect = null;
	}
}
