/*
 * Base class for heroes that attack automatically on a timer and walk left or right. update builds
 * up time and calls applySkillBonus, which creates a DamageEffect. For ranged skills it also
 * creates a LineProjectile that owns the effect. The effect is registered with
 * GameState.heroManager, added to the stage, and animated until it is deactivated. move is used by
 * onEnter and onExit; it resets the attack timer and manages the run animation. A BuffIconTable in
 * a small scroll pane above the hero is refreshed on every draw.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.DamageType;
import com.ralvovia.minininja.client.domain.battle.BattleArea;
import com.ralvovia.minininja.client.domain.battle.BattleEffect;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.Hero.SkillInfo;
import com.ralvovia.minininja.client.domain.hero.Motion;
import com.ralvovia.minininja.client.domain.hero.Weapon;
import com.ralvovia.minininja.client.domain.skill.Skill;
import com.ralvovia.minininja.client.domain.skill.SkillEffect.AimSelection;

public abstract class AttackingHero extends HeroActor {
	/** 英雄的武器 **/
	protected Weapon weapon;
	
	/**
	 * The direction the hero currently faces while walking. It changes as the hero moves, while
	 * aim keeps the direction given at construction.
	 */
	private Aim aim2;
	/** 英雄身上的状态图标 **/
	private BuffIconTable buffTable;
	
	public AttackingHero(Hero hero, Aim aim) {
		super(hero);
		this.aim = aim;
		aim2 = aim;
		
		weapon = hero.getHeroClass().getWeapon();

		buffTable = new BuffIconTable(this);
		ScrollPane verticalScrollPane = new ScrollPane(buffTable);
		verticalScrollPane.setPosition(-45, 66);
		verticalScrollPane.setSize(95, 30);
		addActor(verticalScrollPane);
	}
	
	@Override
	public final void update(float delta) {
		if (canAct()) {
			attackCooldown += delta;
			if (attackCooldown >= (1f / lifeBody.getAttackSpeed())) {
				attackCooldown = 0;

				clearActions();
				applySkillBonus(null);
			}
		}
	}

	/**
	 * Creates the damage effect for one attack. A null skillInfo gives a plain attack with no
	 * bonus and no state. A skill uses the skill variant of the weapon regions.
	 */
	public void applySkillBonus(SkillInfo skillInfo) {
		super.playAttack();
		
		Skill skill = skillInfo != null ? skillInfo.getSkill() : null;
		TextureRegion[] weaponRegions = null;

		if (skill != null) {
			weaponRegions = TextureRegions.getWeaponRegions(hero.getHeroClass(), true);
		} else {
			weaponRegions = TextureRegions.getWeaponRegions(hero.getHeroClass(), false);
		}

		if (skill != null && skill.getEffect().getAimSelection().equals(AimSelection.SINGLE)) {
			currentTask = new DamageEffect(this, skill.getEffect().getDamageType(), skillInfo.getDamageBonus(),
					skill.getEffect().getAdditionalState(), skill.getEffect().getStateDuration(), aim, weapon.getDamageRange(),
					weaponRegions, weapon.getDamageSound());
		} else if (skill != null) {
			// For any skill that is not single-target, the state is left off the effect when the
			// target selection is RANGE, because the projectile below carries it.
			currentTask = new DamageEffect(this, skill.getEffect().getDamageType(), skillInfo.getDamageBonus(),
					skill.getEffect().getAimSelection().equals(AimSelection.RANGE) ? null : skill.getEffect().getAdditionalState(),
					skill.getEffect().getStateDuration(), aim, weapon.getDamageRange(), weaponRegions,
					weapon.getDamageSound());
		} else {
			currentTask = new DamageEffect(this, DamageType.attack, 0, null, 0, aim, weapon.getDamageRange(), weaponRegions,
					weapon.getDamageSound());
		}

		// For ranged skills, a projectile one cell wide is created (2.5 cells for blackhole), and
		// the effect is given the projectile as its owner.
		if (skill != null && skill.getEffect().getAimSelection().equals(AimSelection.RANGE)) {
			LineProjectile projectile = new LineProjectile(this, DamageType.attack, skillInfo.getDamageBonus(),
					skill.getEffect().getAdditionalState(), skill.getEffect().getStateDuration(), aim,
					skill.equals(Skill.blackhole) ? BattleArea.cellWidth * 2.5f : BattleArea.cellWidth, null, 
							BattleEffect.valueOf(skill.name()));
			
			currentTask.owner = projectile;
		}
		
		if (currentTask != null) {
			GameState.heroManager.addEffect(currentTask);
			GameState.stage.addActor(currentTask);
			
			// Places the effect one damage range ahead of the hero in its aim direction, at the
			// weapon's height offset.
			currentTask.setPosition(aim.equals(Aim.right) ? getX() + weapon.getDamageRange() : getX() - weapon.getDamageRange(),
					getY() + hero.getHeroClass().getWeaponOffset());
			
			// A weapon with damage speed moves the effect. The effect is hidden for 0.6 / attack
			// speed seconds, then shown and marked finished, then moved by the attack range. The
			// move takes range / speed seconds; for example, 200 / 400 gives 0.5 seconds. After
			// that the effect is deactivated.
			if (weapon.getDamageSpeed() != 0) {
				float attackRange = weapon.getAttackRange();
				currentTask.addAction(Actions.sequence(
						Actions.alpha(0),
						Actions.delay(0.6f / lifeBody.getAttackSpeed()),
						Actions.alpha(1),
						Actions.run(new MarkFinishedTask(currentTask)),
						Actions.moveBy(aim.equals(Aim.right) ? attackRange : -attackRange, 0, attackRange / weapon.getDamageSpeed()),
						Actions.run(new DeactivateTask(currentTask))));
			} else {
				// A weapon with no damage speed leaves the effect in place. It is marked finished
				// after 0.5 seconds and deactivated 0.2 seconds later.
				currentTask.addAction(Actions.sequence(
						Actions.delay(0.5f),
						Actions.run(new MarkFinishedTask(currentTask)),
						Actions.delay(0.2f),
						Actions.run(new DeactivateTask(currentTask))));
			}
		}
	}
	
	@Override
	public final void onEnter() {
		move(aim.equals(Aim.left));
	}
	
	@Override
	public final void onExit() {
		move(!aim.equals(Aim.left));
	}
	
	/**
	 * Within 50 units of either map edge the hero stops and stands instead of moving. Each call
	 * moves the hero by move speed times the frame delta.
	 */
	public void move(boolean left) {
		if (canAct()) {
			if ((left && getX() < 50) || (!left && getX() + 50 > GameState.gameScreen.getMapWidth())) {
				playStand();
			} else {
				// After this, the next update in which the hero can act attacks at once. Adding
				// delta to Float.MAX_VALUE keeps it at or above any threshold.
				attackCooldown = Float.MAX_VALUE;
				interruptTask();
	
				boolean flip = false;
				if (left) {
					if (!aim2.equals(Aim.left)) {
						aim2 = Aim.left;
						flip = true;
					}
	
					setX(getX() - lifeBody.getMoveSpeed() * Gdx.graphics.getDeltaTime());
				} else {
					if (!aim2.equals(Aim.right)) {
						aim2 = Aim.right;
						flip = true;
					}
	
					setX(getX() + lifeBody.getMoveSpeed() * Gdx.graphics.getDeltaTime());
				}
	
				// The looping run animation is restarted only when the motion changes or the hero
				// turns. This keeps it from being reset on every frame.
				if (!motion.equals(Motion.run) || flip) {
					sprite.clearActions();
					motion = Motion.run;
					sprite.addAction(
							Actions.forever(FrameAnimationAction.createFlippedAnimation(0.8f, left,
									TextureRegions.getMotionRegions(hero.getHeroClass(), motion))));
				}
			}
		}
	}
	
	/**
	 * A hit interrupts only a running hero, putting it back into the stand animation.
	 */
	public final void playHit() { 
		if (motion.equals(Motion.run)) {
			sprite.clearActions();
			clearActions();
			
			playStand();
		}
	}
	
	/**
	 * Besides the base number, eight heal icons appear at random scales and offsets. They start
	 * 0.15 seconds apart, so the last starts at 1.05 seconds. Each rises 40 to 70 units while
	 * fading out over 0.8 seconds, then removes itself.
	 */
	@Override
	public final void showHealNumber(int healNumber) {
		super.showHealNumber(healNumber);

		AtlasRegion atlasRegion = Assets.getCommonAtlas().findRegion("img-heal");
		atlasRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		for (int i = 0; i < 8; i++) {
			Image healIcon = new Image(atlasRegion);
			healIcon.setScale(MathUtil.randomFloatBetween(0.5f, 1f));
			healIcon.setPosition(MathUtil.randomIntBetween(-30, 30), MathUtil.randomIntBetween(-30, 10));
			
			healIcon.addAction(Actions.sequence(
					Actions.alpha(0),
					Actions.delay(0.15f * i),
					Actions.alpha(1),
					Actions.parallel(
							Actions.moveBy(0, MathUtil.randomIntBetween(40, 70), 0.8f, Interpolation.linear),
							Actions.fadeOut(0.8f, Interpolation.linear)),
					Actions.removeActor()));
			
			addActor(healIcon);
		}
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		buffTable.refresh();
		
		super.draw(batch, parentAlpha);
	}
	
}
