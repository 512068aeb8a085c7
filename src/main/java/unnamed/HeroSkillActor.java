/*
 * Drives one hero on the battlefield as a scene2d group that stacks a back effect image, the hero
 * sprite, a front effect image and an HP bar, and reacts to skills, death and damage. applySkill
 * routes a skill by its aim selection. It either casts a spell that plays effect animations and
 * spawns projectiles or delayed runnables, or it hands the skill to applySkillBonus, and it then
 * starts the skill cooldown. The runnables in the sibling files run later from this actor's own
 * action queue and reach back into it through their owner field. playDie uses aim, targeting and
 * lead status to decide whether the battle finishes or a class cooldown restarts.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvovia.minininja.client.domain.DamageType;
import com.ralvovia.minininja.client.domain.battle.BattleArea;
import com.ralvovia.minininja.client.domain.battle.BattleEffect;
import com.ralvovia.minininja.client.domain.battle.BattleLevel;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.HeroClass;
import com.ralvovia.minininja.client.domain.hero.Motion;
import com.ralvovia.minininja.client.domain.lifebody.LifeBodyState;
import com.ralvovia.minininja.client.domain.skill.Skill;
import com.ralvovia.minininja.client.domain.skill.SkillEffect;

import java.util.Iterator;
import java.util.List;

public final class HeroSkillActor extends AttackingHero {
    /**
     * Maps AimSelection ordinals to the case numbers used in applySkill; it stays null until the
     * first mapMotionOrdinals call fills it.
     */
    private static int[] ordinalMap;
    /**
     * Holds the spell or attack animation drawn behind the sprite, because it is added as a child
     * before the sprite.
     */
    private Image backEffect = new Image();
    /**
     * Drawn above the sprite because it is added after it; it is created in the constructor.
     */
    private Image frontEffect;

    // Lazily built switch table for AimSelection ordinals
    private static int[] mapMotionOrdinals() {
        int[] ordinals = HeroSkillActor.ordinalMap;
        if (ordinals == null) {
            // Entries not assigned below stay 0, which matches no case in applySkill, so such a
            // selection only starts the cooldown.
            ordinals = new int[SkillEffect.AimSelection.values().length];
            // If a constant no longer exists at run time, the lookup throws NoSuchFieldError and
            // that entry is left at 0.
            try {
                ordinals[SkillEffect.AimSelection.FRIEND.ordinal()] = 3;
            } catch (NoSuchFieldError e) {
            }
            try {
                ordinals[SkillEffect.AimSelection.LINE.ordinal()] = 5;
            } catch (NoSuchFieldError e) {
            }
            try {
                ordinals[SkillEffect.AimSelection.NEAREST.ordinal()] = 7;
            } catch (NoSuchFieldError e) {
            }
            try {
                ordinals[SkillEffect.AimSelection.RANGE.ordinal()] = 6;
            } catch (NoSuchFieldError e) {
            }
            try {
                ordinals[SkillEffect.AimSelection.REPLICATION.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            try {
                ordinals[SkillEffect.AimSelection.SELF.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                ordinals[SkillEffect.AimSelection.SINGLE.ordinal()] = 4;
            } catch (NoSuchFieldError e) {
            }
            // Cached so that later calls return the same array without rebuilding it.
            HeroSkillActor.ordinalMap = ordinals;
        }
        return ordinals;
    }

    public HeroSkillActor(Hero hero, Aim aim) {
        super(hero, aim);
        // Child order sets draw order: back effect, then sprite, then front effect, with the HP
        // bar on top.
        addActor(this.backEffect);
        this.motion = Motion.stand;
        this.sprite = new Image();
        addActor(this.sprite);
        // Loops the stand animation forever and mirrors it when the aim is left.
        this.sprite.addAction(Actions.forever(FrameAnimationAction.createFlippedAnimation(0.7F, aim.equals(Aim.left),
              TextureRegions.getMotionRegions(hero.getHeroClass(), Motion.stand))));
        setSize(this.sprite.getWidth(), this.sprite.getHeight());
        // Half the free width in a cell, truncated to an int: for example, a cell 100 wide and a
        // sprite 60 wide give 20.
        this.hitCount = ((int) ((BattleArea.cellWidth - getWidth()) / 2.0F));
        this.attackCount = 40;
        this.frontEffect = new Image();
        addActor(this.frontEffect);
        // The fill region name ends with the name of the opposite aim, so the bar's look depends
        // on the side.
        this.hpBar = new CroppedProgressBar(atlas.findRegion("bar-bg-herohp"),
              atlas.findRegion("bar-fill-herohp-" + aim.opposite().name()));
        // This class gets its HP bar at y 90 and a sprite lifted 17 pixels; every other class puts
        // the bar at y 50 and leaves the sprite's y unchanged.
        if (hero.getHeroClass().equals(HeroClass.samurai_1)) {
            this.hpBar.setPosition(-35.0F, 90.0F);
            this.sprite.setY(17.0F);
        } else {
            this.hpBar.setPosition(-35.0F, 50.0F);
        }
        this.hpBar.offsetX = 1.0F;
        this.hpBar.offsetY = 1.0F;
        addActor(this.hpBar);
    }

    @Override
    public final void applySkill(Hero.SkillInfo skillInfo) {
        switch (mapMotionOrdinals()[skillInfo.getSkill().getEffect().getAimSelection().ordinal()]) {
            case 1:
            case 2:
            case 3:
            case 5:
            case 7:
                super.playSkill();
                Skill skill = skillInfo.getSkill();
                this.lifeBody.resetAutoHeal();
                // The sound plays 0.74 seconds in, the same delay used below before friend and
                // self states are applied.
                addAction(Actions.sequence(Actions.delay(0.74F), Actions.run(new SoundPlayTask("skill.ogg"))));
                // The pack name is built from the class mastery's name, for example
                // effect-spell-X.pack for mastery X.
                StringBuffer effectPack = new StringBuffer(32);
                ((StringBuffer) effectPack).append("effect-spell-").append(this.hero.getHeroClass().getMastery().name()).append(".pack");
                // Clearing first stops an unfinished earlier animation from running alongside the
                // new one. fadeIn(0) shows the image at once and fadeOut(0) hides it when the
                // frames end. The duration is 1.5 divided by attack speed, so a speed of 1.5 gives
                // 1 second.
                this.backEffect.clearActions();
                this.backEffect.addAction(Actions.sequence(Actions.fadeIn(0.0F),
                      FrameAnimationAction.createFlippedAnimation(1.5F / this.lifeBody.getAttackSpeed(), this.aim.equals(Aim.left),
                            TextureRegions.getCachedRegions(((StringBuffer) effectPack).toString(), "mot-spell-back")),
                      Actions.fadeOut(0.0F)));
                this.frontEffect.clearActions();
                this.frontEffect.addAction(Actions.sequence(Actions.fadeIn(0.0F),
                      FrameAnimationAction.createFlippedAnimation(1.5F / this.lifeBody.getAttackSpeed(), this.aim.equals(Aim.left),
                            TextureRegions.getCachedRegions(((StringBuffer) effectPack).toString(), "mot-spell-front")),
                      Actions.fadeOut(0.0F)));
                // LINE spawns a projectile at the caster's position that travels straight ahead.
                if (skill.getEffect().getAimSelection().equals(SkillEffect.AimSelection.LINE)) {
                    BattleEffect battleEffect = BattleEffect.valueOf(skill.name());
                    AttackEffectActor projectile = new LineProjectile(this, skill.getEffect().getDamageType(),
                          skillInfo.getDamageBonus(), skill.getEffect().getAdditionalState(), skill.getEffect().getStateDuration(), this.aim,
                          BattleArea.cellWidth, TextureRegions.getBattleEffectRegions(battleEffect), null);
                    GameState.heroManager.addEffect(projectile);
                    projectile.setPosition(getX(), getY());
                    GameState.stage.addActor(projectile);
                    // The projectile stays invisible for the effect's prepare delay, then shows,
                    // marks itself finished and plays its sound. It then moves 400 pixels toward
                    // the aim over 4/3 s, which is 300 pixels per second, and is deactivated at
                    // the end.
                    projectile.addAction(Actions.sequence(Actions.alpha(0.0F), Actions.delay(battleEffect.getPrepareDelay()),
                          Actions.alpha(1.0F), Actions.run(new MarkFinishedTask(projectile)), Actions.run(new SoundPlayTask(battleEffect.getSound())),
                          Actions.moveBy(this.aim.equals(Aim.right) ? 400 : -400, 0.0F, 1.3333334F), Actions.run(new DeactivateTask(projectile))));
                } else if (skill.getEffect().getAimSelection().equals(SkillEffect.AimSelection.FRIEND)) {
                    List<HeroActor> friends = GameState.heroManager.getUnits(this.aim);
                    // Heal places one HealProjectile on each friendly unit that is not a
                    // HomeActor. Other FRIEND skills apply their state to the whole friend list
                    // after 0.74 s.
                    if (skill.equals(Skill.heal)) {
                        BattleEffect battleEffect = BattleEffect.valueOf(skill.name());
                        Iterator<HeroActor> friendIterator = ((List<HeroActor>) friends).iterator();
                        while (friendIterator.hasNext()) {
                            HeroActor friend = friendIterator.next();
                            if (!(friend instanceof HomeActor)) {
                                HealProjectile healProjectile = new HealProjectile(this, skill.getEffect().getDamageType(), skillInfo.getDamageBonus(),
                                      skill.getEffect().getAdditionalState(), skill.getEffect().getStateDuration(), this.aim.opposite(), BattleArea.cellWidth,
                                      battleEffect);
                                healProjectile.target = friend;
                                GameState.heroManager.addEffect(healProjectile);
                                healProjectile.setPosition(friend.getX(), friend.getY());
                                GameState.stage.addActor(healProjectile);
                            }
                        }
                    } else {
                        addAction(Actions.sequence(Actions.delay(0.74F), Actions.run(new TargetStateApplier(this, friends, skill, skillInfo))));
                    }
                } else if (skill.getEffect().getAimSelection().equals(SkillEffect.AimSelection.NEAREST)) {
                    // x of the closest enemy in the facing direction
                    float nearestX = 0.0F;
                    // Facing right keeps the smallest x and facing left keeps the largest. A value
                    // of 0 also means "none found yet", so with no enemies the projectile lands at
                    // x 0. For example, enemies at 300 and 450 with the hero facing right give
                    // 300.
                    Iterator<HeroActor> enemyIterator = GameState.heroManager.getUnits(this.aim.opposite()).iterator();
                    while (enemyIterator.hasNext()) {
                        HeroActor enemy = enemyIterator.next();
                        if (this.aim.equals(Aim.right)) {
                            if ((nearestX > enemy.getX()) || (nearestX == 0.0F)) {
                                nearestX = enemy.getX();
                            }
                        } else if ((nearestX < enemy.getX()) || (nearestX == 0.0F)) {
                            nearestX = enemy.getX();
                        }
                    }
                    BattleEffect battleEffect = BattleEffect.valueOf(skill.name());
                    AttackEffectActor projectile;
                    // Thunder gets its own projectile type. Other NEAREST skills use
                    // LineProjectile, passing null for the regions and the battle effect as the
                    // last argument.
                    if (skill.equals(Skill.thunder)) {
                        projectile = new ThunderProjectile(this, skill.getEffect().getDamageType(), skillInfo.getDamageBonus(),
                              skill.getEffect().getAdditionalState(), skill.getEffect().getStateDuration(), this.aim, BattleArea.cellWidth, battleEffect);
                    } else {
                        projectile = new LineProjectile(this, skill.getEffect().getDamageType(), skillInfo.getDamageBonus(),
                              skill.getEffect().getAdditionalState(), skill.getEffect().getStateDuration(), this.aim, BattleArea.cellWidth, null, battleEffect);
                    }
                    GameState.heroManager.addEffect(projectile);
                    // The projectile is placed at the chosen x and a fixed y of 160, not at the
                    // caster's height.
                    projectile.setPosition(nearestX, 160.0F);
                    GameState.stage.addActor(projectile);
                } else if (skill.getEffect().getAimSelection().equals(SkillEffect.AimSelection.SELF)) {
                    // SELF and REPLICATION act through runnables queued on this actor, after 0.74
                    // s and 1 s respectively.
                    addAction(Actions.sequence(Actions.delay(0.74F), Actions.run(new SelfStateApplier(this, skill, skillInfo))));
                } else if (skill.getEffect().getAimSelection().equals(SkillEffect.AimSelection.REPLICATION)) {
                    addAction(Actions.sequence(Actions.delay(1.0F), Actions.run(new ReplicationSpawner(this, skillInfo))));
                }
                break;
            // Single and range skills are handled as a boosted attack, then control reaches the
            // cooldown code below.
            case 4:
            case 6:
                applySkillBonus(skillInfo);
        }
        // Runs for every aim selection, including those mapped to 0; attackCooldown is then set to
        // Float.MAX_VALUE.
        this.lifeBody.startSkillCd(skillInfo);
        this.attackCooldown = 3.4028235E+38F;
    }

    @Override
    public final void applySkillBonus(Hero.SkillInfo skillInfo) {
        // skillInfo may be null. The parent is called first, and the effect code below runs only
        // when there is a skill.
        super.applySkillBonus(skillInfo);
        Skill skill = null;
        if (skillInfo != null) {
            skill = skillInfo.getSkill();
        }
        this.lifeBody.resetAutoHeal();
        // A targeted hero stops its own side's heroes retreating: facing right clears leftSlot.
        if (this.targeted) {
            if (this.aim.equals(Aim.right)) {
                GameState.leftSlot.retreatWhenLow = false;
            } else {
                GameState.rightSlot.retreatWhenLow = false;
            }
        }
        if (skill != null) {
            this.motion = Motion.skill;
            // The attack sound plays after 0.15 s, sooner than the 0.74 s spell sound.
            addAction(Actions.sequence(Actions.delay(0.15F), Actions.run(new SoundPlayTask("skill.ogg"))));
            StringBuffer effectPack = new StringBuffer(32);
            ((StringBuffer) effectPack).append("effect-attack-").append(this.hero.getHeroClass().getModel().replace("ninja-", "")).append(".pack");
            this.backEffect.clearActions();
            this.backEffect.addAction(Actions.sequence(Actions.fadeIn(0.0F),
                  FrameAnimationAction.createFlippedAnimation(1.5F / this.lifeBody.getAttackSpeed(), this.aim.equals(Aim.left),
                        TextureRegions.getCachedRegions(((StringBuffer) effectPack).toString(), "mot-attack-back")),
                  Actions.fadeOut(0.0F)));
            this.frontEffect.clearActions();
            this.frontEffect.addAction(Actions.sequence(Actions.fadeIn(0.0F),
                  FrameAnimationAction.createFlippedAnimation(1.5F / this.lifeBody.getAttackSpeed(), this.aim.equals(Aim.left),
                        TextureRegions.getCachedRegions(((StringBuffer) effectPack).toString(), "mot-attack-front")),
                  Actions.fadeOut(0.0F)));
        }
    }

    @Override
    public final void playDie() {
        super.playDie();
        // A targeted right-facing hero ends the battle as a loss. A targeted left-facing hero in a
        // vs level ends it as a win. Otherwise the class's cooldown restarts on its own side.
        if (this.aim.equals(Aim.right)) {
            if (this.targeted) {
                GameState.heroManager.finish();
                GameState.heroManager.frozen = false;
            } else {
                GameState.rightEffects.resetCooldown(this.hero.getHeroClass());
            }
        } else if ((this.targeted) && (GameState.gameScreen.getBattleLevel().equals(BattleLevel.vs))) {
            GameState.heroManager.finish();
            GameState.heroManager.frozen = true;
        } else {
            GameState.leftEffects.resetCooldown(this.hero.getHeroClass());
        }

        // Runs after the block above, whatever that block decided. A dying lead unit therefore
        // also finishes the battle with frozen set to false, and a non-lead unit resets its side's
        // class cooldown again.
        if (equals(GameState.heroManager.getLeadUnit())) {
            GameState.heroManager.finish();
            GameState.heroManager.frozen = false;
        } else if (this.aim.equals(Aim.right)) {
            GameState.rightEffects.resetCooldown(this.hero.getHeroClass());
        } else if (this.aim.equals(Aim.left)) {
            GameState.leftEffects.resetCooldown(this.hero.getHeroClass());
        }
    }

    @Override
    public final void takeDamage(HeroActor attacker, float damage, DamageType damageType, LifeBodyState lifeBodyState, float duration) {
        super.takeDamage(attacker, damage, damageType, lifeBodyState, duration);
        // Resets auto-heal after the parent has applied the hit, as casting and attacking also do.
        this.lifeBody.resetAutoHeal();
    }
}
