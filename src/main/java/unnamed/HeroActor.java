/*
 * Displays one battle combatant as a scene2d group holding a sprite, an optional HP bar and
 * short-lived floating labels, and links it to a LifeBody that holds its stats. The constructor
 * registers the actor as the LifeBody's listener, so the body calls back into shock, freeze, faint
 * and the other hooks here. Damage goes from sufferDamage or takeDamage through LifeBody.hurt, and
 * playDie runs once hurt reports death. The motion field records the animation being played: each
 * play method clears the sprite's actions, sets motion and queues frames, usually ending with a
 * MotionRunnable that sets wait. canAct reads that field, and draw tints the sprite from the
 * body's active states each frame.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.DamageType;
import com.ralvovia.minininja.client.domain.battle.BattleArea;
import com.ralvovia.minininja.client.domain.battle.BattleEffect;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.HeroClass;
import com.ralvovia.minininja.client.domain.hero.LifeBodyActorListener;
import com.ralvovia.minininja.client.domain.hero.Motion;
import com.ralvovia.minininja.client.domain.hero.Weapon;
import com.ralvovia.minininja.client.domain.lifebody.LifeBody;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyState;
import com.ralvovia.minininja.client.domain.skill.Skill;
import com.ralvovia.minininja.client.manager.SoundManager;

import java.util.List;
import java.util.Set;

public abstract class HeroActor extends Group implements LifeBodyActorListener {
	/**
	 * Counters kept for subclasses; nothing shown here changes them.
	 */
	protected int hitCount;
	protected int attackCount;
	protected Motion motion;
	protected Image sprite;
	protected CroppedProgressBar hpBar;
	
	/**
	 * Effect launched by this actor; interruptTask finishes it when the actor is hit, stunned,
	 * uses a skill or dies.
	 */
	protected AttackEffectActor currentTask;

	protected Hero hero;
	private int rewardGold; 
	protected LifeBody lifeBody;
	protected TextureAtlas atlas = Assets.get("screen-battle.pack", TextureAtlas.class);;
	
	boolean invincible;
	/**
	 * Starts at Float.MAX_VALUE, so the first cooldown check passes at once and a subclass that
	 * adds delta attacks on its first update.
	 */
	protected float attackCooldown = Float.MAX_VALUE;
	
	Aim aim;
	boolean targeted;
	
	public HeroActor(Hero hero) {
		this(hero, new LifeBody(hero));
	}
	
	public HeroActor(Hero hero, LifeBody lifeBody) {
		this.hero = hero;
		this.lifeBody = lifeBody;
		// Registers before the bonuses are applied so the body can already report to this actor.
		this.lifeBody.setLifeBodyActorListener(this);
		// Only the samurai_1 class reads its three skill slots for passive stat bonuses.
		if(hero.getHeroClass().equals(HeroClass.samurai_1)) {
			applySkillBonus(hero.getSkillInfo1());
			applySkillBonus(hero.getSkillInfo2());
			applySkillBonus(hero.getSkillInfo3());
		}
	}
	
	/**
	 * Each level adds ten percent to one final stat. For example, samuraipower at level 3
	 * multiplies attack by 1.3. samuraiheart raises max HP and then heals by Float.MAX_VALUE so
	 * the body starts at full health under the new cap.
	 */
	private void applySkillBonus(Hero.SkillInfo skillInfo) {
		if(skillInfo.getSkill().equals(Skill.samuraipower)) {
			lifeBody.setFinalAttack(lifeBody.getFinalAttack() * (1f + skillInfo.getLevel() * 0.1f));
		} else if(skillInfo.getSkill().equals(Skill.samuraihonor)) {
			lifeBody.setFinalDefense(lifeBody.getFinalDefense() * (1f + skillInfo.getLevel() * 0.1f));
		} else if(skillInfo.getSkill().equals(Skill.samuraiheart)) {
			lifeBody.setFinalMaxHp(lifeBody.getFinalMaxHp() * (1f + skillInfo.getLevel() * 0.1f));
			lifeBody.heal(Float.MAX_VALUE);
		}
	}

	@Override
    public void sufferDamage(float damage, DamageType damageType, LifeBodyState lifeBodyState, float duration) {
		this.takeDamage(null, damage, damageType, lifeBodyState, duration);
    }

	/**
	 * The order matters. The rockshield cut comes first, then god forces zero, then any state is
	 * applied, and then feedback is shown and HP is reduced. A damage of -1 skips the shield so a
	 * miss stays recognisable, but god turns it into 0, so a god-state actor shows no miss label.
	 */
	public void takeDamage(HeroActor attacker, float damage, DamageType damageType, LifeBodyState lifeBodyState, float duration) {
	    float newDamage = damage;
		if(Skill.rockshield.equals(hero.getSkillInfo1().getSkill())
				&& damageType.equals(DamageType.attack) && newDamage != -1f) {
			// With rockshield at level 2 the factor is 0.8 - 0.2 = 0.6, so 100 attack damage
			// becomes 60.
			newDamage *= 0.8f - 0.1f * hero.getSkillInfo1().getLevel();
		}
		
		if(lifeBody.getLifeBodyStates().contains(LifeBodyState.god)) newDamage = 0f;
		if(lifeBodyState != null) lifeBody.addLifeBodyState(lifeBodyState, duration);
		
		// a damage of -1 marks a miss
		if(newDamage == -1f) {
		    Image missImage = new Image(Assets.getCommonAtlas().findRegion("img-miss"));
		    missImage.setPosition(-18f, 17f);
			missImage.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.8f, Interpolation.pow3), Actions.moveBy(0f, 10f, 0.5f)), Actions.removeActor()));
		    addActor(missImage);
		} else if(newDamage >= 1) {
		    this.showDamageNumber((int) newDamage);
		}
		if(newDamage > 0f && damageType.equals(DamageType.attack)) SoundManager.playSound(Assets.get("hit-4.ogg", Sound.class));
		// hurt returns true when this hit kills, and only then does the death animation start.
		if(lifeBody.hurt(newDamage)) {
			this.playDie();
		}
	}
	
	public final void showDamageNumber(int damageNumber) {
		// The label fades over 0.8 s while rising 10 px in 0.5 s, then removes itself from the
		// group.
		Label number = new Label("-" + damageNumber, new Label.LabelStyle(Assets.getFont(Assets.GameFont.num2), null));
		number.setWidth(70);
		number.setAlignment(Align.center);
		number.setPosition(-36f, 20f);
		number.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.8f, Interpolation.pow3), Actions.moveBy(0f, 10f, 0.5f)), Actions.removeActor()));
	    addActor(number);
	}
	
	/**
	 * The state is added even when amount is zero or negative; only positive amounts show a number
	 * and heal.
	 */
	public final void healWithState(float amount, LifeBodyState lifeBodyState, float duration) {
	    if(amount > 0f) {
    	    this.showHealNumber((int) amount);
    	    lifeBody.heal(amount);
	    }
        lifeBody.addLifeBodyState(lifeBodyState, duration);
	}
	
	public void showHealNumber(int healNumber) {
		// The heal label is wider, fades more slowly (1.2 s) and uses a different font from the
		// damage label.
		Label number = new Label("+" + healNumber, new Label.LabelStyle(Assets.getFont(Assets.GameFont.num3), null));
		number.setWidth(80);
		number.setAlignment(Align.center);
		number.setPosition(-50f, 20f);
		number.addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(1.2f, Interpolation.pow3), Actions.moveBy(0f, 10f, 0.9f)), Actions.removeActor()));
		addActor(number);
	}
	
	public void update(float delta) {}
	
	public final boolean isDead() {
		return lifeBody.getHp() <= 0f;
	}
	
	/**
	 * Every motion listed blocks acting. The cases fall through to the same assignment, and only
	 * other motions, such as wait, stand or attack, allow it.
	 */
	public final boolean canAct() {
		boolean act = true;
		switch(motion) {
			case hurt:
			case freeze:
			case hit:
			case appear:
			case die:
			case disappear:
			case skill:
				act = false;
			default:
		}
		return act;
	}
	
	public void onEnter() {}
	public void onExit() {}
	
	public void applySkill(Hero.SkillInfo skillInfo){}
	
	protected final void interruptTask() {
		if(currentTask != null && !currentTask.isFinished()) {
			currentTask.finish();
		}
	}
	
	/**
	 * samurai_1 starts directly in wait with no entrance effect. Other classes play the appear
	 * effect on a child image and show a single skill frame before MotionRunnable sets wait.
	 */
	public final void playAppear() {
		if(hero.getHeroClass().equals(HeroClass.samurai_1)) {
			motion = Motion.wait;
		} else {
			Image effect = new Image();
			this.addActor(effect);
			effect.setY(BattleEffect.appear.getYOffset());
			effect.addAction(Actions.sequence(FrameAnimationAction.createAnimation(1, TextureRegions.getBattleEffectRegions(BattleEffect.appear)), Actions.removeActor()));
			
			sprite.clearActions();
			this.motion = Motion.appear;
			sprite.addAction(Actions.sequence(Actions.fadeOut(0f), FrameAnimationAction.createFlippedAnimation(1, this.aim.equals(Aim.left), new TextureRegion[] {TextureRegions.getMotionRegion(hero.getHeroClass(), Motion.skill)}), Actions.run(new MotionRunnable(this, Motion.wait))));
		}
	}

	public void playAttack() {
		sprite.clearActions();
		motion = Motion.attack;
		TextureRegion[] stopWatch = TextureRegions.getMotionRegions(hero.getHeroClass(), Motion.attack);
		// The duration grows with the square root of the frame count and shrinks with attack
		// speed. For example, 9 frames at speed 1 gives 3/3 = 1.0 s, and at speed 2 it gives 0.5
		// s.
		sprite.addAction(Actions.sequence(FrameAnimationAction.createFlippedAnimation((float) (Math.sqrt(stopWatch.length) / 3.0 / lifeBody.getAttackSpeed()), this.aim.equals(Aim.left), stopWatch), Actions.run(new MotionRunnable(this, Motion.wait))));
	}
	
	/**
	 * Finishes any running effect and clears the group's own movement before the death sequence.
	 * The sequence ends with Actions.removeActor(this), which removes the whole actor from its
	 * parent.
	 */
	public void playDie() {
		this.interruptTask();
		clearActions();
		this.motion = Motion.die;
		this.sprite.clearActions();
		sprite.addAction(Actions.sequence(Actions.run(new SoundPlayTask("dead.ogg")), FrameAnimationAction.createFlippedAnimation(0.5f, this.aim.equals(Aim.left), TextureRegions.getMotionRegions(hero.getHeroClass(), Motion.die)), Actions.fadeOut(0.8f, Interpolation.pow2), Actions.removeActor(this)));
		if(this.hpBar != null) {
			hpBar.clearActions();
			hpBar.addAction(Actions.fadeOut(0.4f, Interpolation.pow2));
		}
		
		// The gold group goes on GameState.stage rather than into this group, so it stays after
		// the hero is removed. It drifts 40 px plus MathUtil.randomIntBelow(40) to the right while
		// rising 300 px and dropping 40, waits 40 s, then fades.
		if(rewardGold != 0) {
    		GoldRewardGroup gold = new GoldRewardGroup(rewardGold);
    		gold.setPosition(getX() - 20f, getY() - 70f);
    		gold.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(40 + MathUtil.randomIntBelow(40), 0f, 0.75f, Interpolation.linear), Actions.sequence(Actions.moveBy(0f, 300f, 0.45f, Interpolation.pow2Out), Actions.moveBy(0f, -40f, 0.3f, Interpolation.pow2In))), Actions.delay(40F), Actions.fadeOut(0.8f, Interpolation.pow2), Actions.removeActor(gold)));
    		GameState.stage.addActor(gold);
		}
	}
	
	public final void playSkill() {
		interruptTask();
		motion = Motion.skill;
		sprite.clearActions();
		// The skill animation lasts 1.2 s at attack speed 1 and scales inversely with attack
		// speed.
		sprite.addAction(Actions.sequence(FrameAnimationAction.createFlippedAnimation(1.2f / lifeBody.getAttackSpeed(), aim.equals(Aim.left), TextureRegions.getMotionRegions(hero.getHeroClass(), motion)), Actions.run(new MotionRunnable(this, Motion.wait))));
	}
	
	/**
	 * Queues no MotionRunnable, so motion stays hit, and canAct stays false, until another call
	 * changes it.
	 */
	private void playHit() {
		if(!this.isDead()) {
    		interruptTask();
    		motion = Motion.hit;
    		sprite.clearActions();
    		this.sprite.addAction(FrameAnimationAction.createFlippedAnimation(0.5f, aim.equals(Aim.left), TextureRegions.getMotionRegions(hero.getHeroClass(), Motion.hit)));
		}
	}
	
	public final void playStand() {
		// The guard stops a repeated call from restarting the endless stand loop.
		if(!this.motion.equals(Motion.stand)) {
    		this.motion = Motion.stand;
    		this.sprite.clearActions();
    		sprite.addAction(Actions.forever(FrameAnimationAction.createFlippedAnimation(0.7f, aim.equals(Aim.left), TextureRegions.getMotionRegions(hero.getHeroClass(), motion))));
		}
	}

	@Override
	public void changeMoveSpeed() {
		motion = Motion.wait;
	}

	@Override
	public void changeAttackSpeed() {
	}
	
	@Override
	public void shock() {
		if(!isDead()) {
			this.playHit();
			clearActions();
			this.addAction(Actions.moveBy(aim.equals(Aim.left) ? BattleArea.cellWidth : -BattleArea.cellWidth, 0f, 0.5f, Interpolation.pow2Out));
		}
	}
	
	@Override
	public void attract() {
		if(!isDead()) {
			float targetX = 0f;
			List<HeroActor> heros = GameState.heroManager.getUnits(aim.opposite());
			for(HeroActor hero : heros) {
				if(HeroClass.earth_1.equals(hero.getHero().getHeroClass())) {
					if(this.aim.equals(Aim.left)) {
						targetX = hero.getX() + Weapon.broadsword.getAttackRange();
					} else {
						targetX = hero.getX() - Weapon.broadsword.getAttackRange();
					}
				}
			}
			if(targetX != 0f) {
				this.playHit();
				clearActions();
				this.addAction(Actions.moveTo(targetX, this.getY(), 0.5f, Interpolation.pow2Out));
			}
		}
	}

	@Override
	public void freeze() {
		if(!this.isDead()) {
			motion = Motion.freeze;
			clearActions();
			sprite.clearActions();
		}
	}

	@Override
	public void faint() {
		if(!this.isDead()) {
    		if(!isDead()) {
    			this.interruptTask();
    			this.motion = Motion.hurt;
    			this.sprite.clearActions();
    			this.sprite.addAction(Actions.forever(FrameAnimationAction.createFlippedAnimation(0.8f, aim.equals(Aim.left), TextureRegions.getMotionRegions(hero.getHeroClass(), Motion.hurt))));
    		}
    		clearActions();
		}
	}
	
	@Override
	public void recover() {
		motion = Motion.wait;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		if(hpBar != null) {
		    // Shown as a fraction of max HP, for example 30 HP of 120 gives 0.25.
		    hpBar.setProgress(lifeBody.getHp() / lifeBody.getFinalMaxHp());
		}
		if(sprite != null) {
			Set<LifeBodyState> lifeBodyStates = lifeBody.getLifeBodyStates();
			// Only one tint is applied, in priority order: god, then sunder, then light, then slow
			// or freeze. White resets the tint once the states end.
			if(lifeBodyStates.contains(LifeBodyState.god)) {
				sprite.setColor(Colors.gold);
			} else if(lifeBodyStates.contains(LifeBodyState.sunder)) {
				sprite.setColor(Colors.darkOrchid);
			} else if(lifeBodyStates.contains(LifeBodyState.light)) {
				sprite.setColor(Color.RED);
			} else if(lifeBodyStates.contains(LifeBodyState.slow) || lifeBodyStates.contains(LifeBodyState.freeze)) {
				sprite.setColor(Colors.lightBlue);
			} else {
				sprite.setColor(Color.WHITE);
			}
		}
	}

	public final Hero getHero() {
		return hero;
	}

	public final Motion getMotion() {
		return motion;
	}

	public final void setMotion(Motion motion) {
		this.motion = motion;
	}

	public final LifeBody getLifeBody() {
		return lifeBody;
	}
	
	public final Aim getAim() {
		return aim;
	}
	
	public final boolean getTargeted() {
		return targeted;
	}

	public final void setTargeted(boolean targeted) {
		this.targeted = targeted;
	}
	
	public final void makeInvincible() {
		this.invincible = true;
	}
}
