/*
 * Displays a side's base: a stationary building that fires a flashball at the nearest enemy in
 * range on a timer driven by update. It uses a BuildingLifeBody, takes a fixed amount of damage
 * per hit regardless of the attack's value, and ends the battle through the hero manager when
 * destroyed. Its listener hooks are empty, so knockback, freeze, pull, stun and speed changes
 * never move it or change its motion.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvovia.minininja.client.domain.AiTrigger;
import com.ralvovia.minininja.client.domain.DamageType;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.Motion;
import com.ralvovia.minininja.client.domain.hero.Weapon;
import com.ralvovia.minininja.client.domain.lifebody.BuildingLifeBody;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyState;

import java.util.List;

public final class HomeActor extends HeroActor {
    private Weapon weapon = Weapon.flashball;
    private Image flashImage;
    private boolean damageReduced;

    public HomeActor(Hero hero, Aim aim) {
        super(hero, new BuildingLifeBody(hero));
        this.aim = aim;
        motion = Motion.stand;
        setTouchable(Touchable.disabled);
        // The image and bar regions are chosen by the name of the opposite aim, and the x offsets
        // differ by side.
        sprite = new Image(atlas.findRegion("img-home-" + aim.opposite().name()));
        sprite.setX(aim.equals(Aim.right) ? -225 : -80);
        addActor(sprite);
        flashImage = new Image(atlas.findRegion("img-flash"));
        flashImage.setPosition(aim.equals(Aim.right) ? -85 : -20, 80);
        // The origin is set to the centre before the endless 100-degrees-per-second rotation so
        // the flash spins in place.
        flashImage.setOrigin(flashImage.getWidth() / 2, flashImage.getHeight() / 2);
        flashImage.addAction(Actions.forever(Actions.rotateBy(100, 1f)));
        addActor(flashImage);
        hpBar = new CroppedProgressBar(atlas.findRegion("bar-bg-homehp"), atlas.findRegion("bar-fill-homehp-" + aim.opposite().name()));
        hpBar.setPosition(aim.equals(Aim.right) ? -110 : 25, 220);
        hpBar.offsetX = 1f;
        hpBar.offsetY = 1f;
        addActor(hpBar);
    }
	
	@Override
	public final void update(float delta) {
		attackCooldown += delta;
		// Fires every 1/attackSpeed seconds, for example every 2 s at speed 0.5. The reset to 0
		// drops any leftover time.
		if(attackCooldown >= 1f / lifeBody.getAttackSpeed()) {
			attackCooldown = 0f;
			clearActions();
			playAttack();
		}
	}
	
	@Override
	public final void playAttack() {
	    int range = getHero().getHeroClass().getWeapon().getAttackRange();
	    List<HeroActor> heros;
	    if(aim.equals(Aim.right)) {
	        // A right-aimed home searches left units in [x, x + range]; a left-aimed home searches
	        // right units in [x - range, x].
	        heros = GameState.heroManager.findLeftUnitsInRange(getX(), getX() + range);
	    } else {
	        heros = GameState.heroManager.findRightUnitsInRange(getX() - range, getX());
	    }
	    
	    HeroActor target = heros.get(0);
        // Keeps the unit nearest the home: the smallest x when searching to the right and the
        // largest x when searching to the left.
        if(aim.equals(Aim.right)) {
	        for(int i = 1; i < heros.size(); i++) {
	            target = heros.get(i).getX() < target.getX() ? heros.get(i) : target;
	        }
	    } else {
	        for(int i = 1; i < heros.size(); i++) {
                target = heros.get(i).getX() > target.getX() ? heros.get(i) : target;
            }
	    }
        final TextureRegion[] stopWatch = new TextureRegion[] {atlas.findRegion("img-flashball")};
        currentTask = new DamageEffect(this, DamageType.attack, 0f, null, 0f, aim, weapon.getDamageRange(), stopWatch, weapon.getDamageSound());
        if(currentTask != null) {
            GameState.heroManager.addEffect(currentTask);
            GameState.stage.addActor(currentTask);
            currentTask.setPosition(aim.equals(Aim.right) ? getX() - 30 : getX() + 30, getY() + 130);
            // The ball stays invisible for 0.6 s and is marked finished once it appears. It then
            // flies at the weapon's damage speed, so 300 px at speed 600 takes 0.5 s, and is
            // deactivated on arrival.
            currentTask.addAction(Actions.sequence(Actions.alpha(0f), Actions.delay(0.6f), Actions.alpha(1f), Actions.run(new MarkFinishedTask(currentTask)), Actions.moveTo(target.getX(), target.getY() - 30, Math.abs(currentTask.getX() - target.getX()) / weapon.getDamageSpeed()), Actions.run(new DeactivateTask(currentTask))));
        }
	}

	@Override
	public final void takeDamage(HeroActor attacker, float damage, DamageType damageType, LifeBodyState lifeBodyState, float duration) {
	    float newDamage;
		// The incoming damage value is ignored. A hit from a HeroSkillActor counts as 100 and any
		// other hit counts as 40.
		if(attacker instanceof HeroSkillActor) {
		    newDamage = 100f;
		} else {
		    newDamage = 40;
		}
		// Attackers with a travelling weapon (damage speed > 0) deal three quarters, so 40 becomes
		// 30. damageReduced then takes another quarter, giving 22.5, and the label shows 22.
		if(attacker.getHero().getHeroClass().getWeapon().getDamageSpeed() > 0) {
		    newDamage = newDamage / 4 * 3;
		}
		if(damageReduced) newDamage *= 0.75f;
		if(invincible) newDamage = 0f;
		showDamageNumber((int) newDamage);
		// damage to a home stops the retreat of its side's heroes; the enemy AI hears of it
		switch(aim) {
			case left:
				GameState.rightSlot.retreatWhenLow = false;
				GameState.leftEffects.onTrigger(AiTrigger.damage_home, newDamage);
				break;
			case right:
				GameState.leftSlot.retreatWhenLow = false;
				break;
		}
		if(lifeBody.hurt(newDamage)) {
			GameState.heroManager.finish();
			// The manager is finished before the explosion, and frozen is set to true only when
			// the left-aimed home falls.
			GameState.heroManager.frozen = this.aim.equals(Aim.left);
			playDie();
		}
	}
	
	@Override
	public final void playDie() {
		interruptTask();
		flashImage.setVisible(false);
		
        Image explosion = new Image();
        explosion.setPosition(aim.equals(Aim.right) ? -40 : 60, 120);
        addActor(explosion);
        explosion.addAction(
                Actions.parallel(
                        Actions.delay(1.2f, Actions.run(new SoundPlayTask("destory.mp3"))),
                        Actions.sequence(
                                FrameAnimationAction.createAnimation(2f, TextureRegions.getRegions("effect-explode.pack", "mot-explode")),
                                Actions.run(new HomeDestroyAction(this)),
                                Actions.removeActor()
                        )
                )
        );
	}

    /**
     * This and the empty hooks below override the base reactions so status effects cannot move,
     * stun or reanimate the building.
     */
    @Override
    public final void shock() {
        
    }

    @Override
    public final void freeze() {
        
    }

    @Override
    public final void changeMoveSpeed() {
        
    }

    @Override
    public final void changeAttackSpeed() {
        
    }

    @Override
    public final void attract() {
        
    }

    @Override
    public final void recover() {
        
    }

    @Override
    public final void faint() {
        
    }
    
    /**
     * Read in takeDamage, where it cuts each hit by a further quarter.
     */
    public final void setDamageReduced(boolean damageReduced) {
        this.damageReduced = damageReduced;
    }
}
