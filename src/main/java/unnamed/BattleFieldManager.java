/*
 * Keeps the two sides of a battle as lists of hero actors and drives them each frame. addUnit
 * files a unit into the right or left list by its aim. updateUnits hands each unit to an updater
 * in GameState, chosen by its mastery and targeted flag. updateEffects resolves attack effects
 * against units found by x position, and those same range queries decide whether the lead unit may
 * act. Killed left units are removed and pay experience and gold into GameState.battleResult,
 * while killed right units are only removed.
 */
package unnamed;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.ralvovia.minininja.client.domain.battle.BattleEffect;
import com.ralvovia.minininja.client.domain.battle.BattleLevel;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.Mastery;
import com.ralvovia.minininja.client.domain.hero.Motion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BattleFieldManager {
    public List<AttackEffectActor> effects;
    /**
     * Set by addUnit to the most recently added targeted right-side unit. updateUnits only updates
     * it when a live left unit lies within its weapon range ahead of it.
     */
    protected HeroActor leadUnit;
    protected List<HeroActor> leftUnits;
    protected List<HeroActor> rightUnits;
    private boolean active = false;
    /**
     * Set only by finish.
     */
    public boolean finished = false;
    public boolean frozen = false;
    protected BattleLevel level;

    /* synthetic */
    private static int[] aimSwitchMap;

    /**
     * Starts with empty unit and effect lists; units arrive later through addUnit or spawnHeroAt.
     */
    public BattleFieldManager(BattleLevel level) {
        this.level = level;

        this.rightUnits = new ArrayList<HeroActor>();
        this.effects = new ArrayList<AttackEffectActor>();
        this.leftUnits = new ArrayList<HeroActor>();
    }

    public final HeroActor getLeadUnit() {
        return leadUnit;
    }

    /**
     * Any aim other than right goes to leftUnits. A targeted right unit replaces any earlier
     * leadUnit, but a targeted flag on a left unit is not recorded here.
     */
    public final void addUnit(HeroActor unit) {
        if (unit.getAim().equals(Aim.right)) {
            rightUnits.add(unit);
            if (unit.getTargeted()) {
                leadUnit = unit;
            }
        } else {
            leftUnits.add(unit);
        }
    }

    public final void addEffect(AttackEffectActor guide) {
        effects.add(guide);
    }

    /**
     * GameState.rightEffects is updated before the right loop and GameState.leftEffects before the
     * left loop. Each unit goes to one updater: soldiers (by mastery or SoldierHero type) to
     * inventory, untargeted right units to leftSlot, untargeted left units to rightSlot, targeted
     * left units to leftEffects, and targeted right units go through the lead unit check.
     */
    public final void updateUnits(float delta) {
        GameState.rightEffects.update(delta);

        for (HeroActor unit : rightUnits) {
            if (unit.getHero().getHeroClass().getMastery().equals(Mastery.soldier) || unit instanceof SoldierHero) {
                GameState.inventory.update(unit, delta);
            } else if (!unit.getTargeted()) {
                GameState.leftSlot.update(unit, delta);
            } else {
                // For a targeted right unit it is leadUnit that gets updated, not the loop
                // variable. While leadUnit is running, continue also skips the wait check below
                // for this unit.
                if (leadUnit.getMotion().equals(Motion.run)) {
                    continue;
                } else if (leadUnit.canAct()) {
                    // Example: a lead unit at x=300 with attack range 150 looks for live left
                    // units with 300 <= x <= 450; if none are found, it is not updated this frame.
                    int range = leadUnit.getHero().getHeroClass().getWeapon().getAttackRange();
                    List<HeroActor> inRange = findLeftUnitsInRange(leadUnit.getX(), leadUnit.getX() + range);
                    if (inRange.size() > 0) {
                        leadUnit.update(delta);
                    }
                }
            }
            // Any unit still in the wait motion after its update is switched to the stand
            // animation.
            if (unit.getMotion().equals(Motion.wait)) {
                unit.playStand();
            }
        }

        GameState.leftEffects.update(delta);
        for (HeroActor unit : leftUnits) {
            if (unit.getHero().getHeroClass().getMastery().equals(Mastery.soldier) || unit instanceof SoldierHero) {
                GameState.inventory.update(unit, delta);
            } else if (!unit.getTargeted()) {
                GameState.rightSlot.update(unit, delta);
            } else {
                GameState.leftEffects.update(unit, delta);
            }
            if (unit.getMotion().equals(Motion.wait)) {
                unit.playStand();
            }
        }
    }

    /**
     * Both bounds are inclusive and only x is compared; dead units are skipped. Returns a new
     * list, empty when nothing matches, so callers may remove units from leftUnits while looping
     * over it.
     */
    public final List<HeroActor> findLeftUnitsInRange(float left, float right) {
        List<HeroActor> inRange = new ArrayList<HeroActor>();
        for (HeroActor leftUnit : leftUnits) {
            if (leftUnit.isDead()) {
                continue;
            }
            if (leftUnit.getX() >= left && leftUnit.getX() <= right) {
                inRange.add(leftUnit);
            }
        }
        return inRange;
    }

    /**
     * Same test as findLeftUnitsInRange, applied to rightUnits.
     */
    public final List<HeroActor> findRightUnitsInRange(float left, float right) {
        List<HeroActor> inRange = new ArrayList<HeroActor>(this.rightUnits.size());
        for (HeroActor rightUnit : rightUnits) {
            if (rightUnit.isDead()) {
                continue;
            }
            if (rightUnit.getX() >= left && rightUnit.getX() <= right) {
                inRange.add(rightUnit);
            }
        }
        return inRange;
    }

    /**
     * Walks effects with an iterator so inactive ones can be removed mid-pass. Follow-up effects
     * are collected in newEffects and appended only after the loop, because adding to effects
     * during iteration would throw ConcurrentModificationException.
     */
    public final void updateEffects() {
        List<AttackEffectActor> newEffects = new ArrayList<AttackEffectActor>();
        Iterator<AttackEffectActor> itr = this.effects.iterator();
        while (itr.hasNext()) {
            AttackEffectActor effect = itr.next();
            // An inactive effect leaves the stage and the list, but the checks below still run for
            // it this pass. This is how an effect that has just finished can hand over to its
            // owner at the end.
            if (!effect.isActive()) {
                effect.remove();
                itr.remove();
            }
            // A pending BattleEffect is started once. A hidden actor plays its sound after the
            // sound delay. An image runs two timelines in parallel: after the prepare delay the
            // effect is marked finished so hits resolve, and after the show delay the frames
            // repeat, then the effect is deactivated and the image removed. clearEffect keeps the
            // effect from being started again on the next pass.
            if (effect.getEffect() != null) {
                BattleEffect battleEffect = effect.getEffect();
                Actor actor = new Actor();
                actor.addAction(sequence(
                        delay(battleEffect.getSoundDelay()),
                        run(new SoundPlayTask(battleEffect.getSound())),
                        removeActor()));
                GameState.stage.addActor(actor);
                Image animImage = new Image();
                animImage.setPosition(effect.getX() + battleEffect.getXOffset(), effect.getY() + battleEffect.getYOffset());
                animImage.addAction(parallel(
                        sequence(
                                delay(battleEffect.getPrepareDelay()),
                                run(new MarkFinishedTask(effect))
                        ),
                        sequence(
                                delay(battleEffect.getShowDelay()),
                                repeat(battleEffect.getRepeatCount(), FrameAnimationAction.createAnimation(battleEffect.getDuration(), TextureRegions.getBattleEffectRegions(battleEffect))),
                                run(new DeactivateTask(effect)),
                                removeActor()
                        )
                ));
                // The effect image must not catch touch input meant for actors beneath it.
                animImage.setTouchable(Touchable.disabled);
                GameState.stage.addActor(animImage);
                effect.clearEffect();
            }
            // Hits resolve only once the effect is finished. Case 1 is a right-aimed effect
            // striking left units, and case 2 a left-aimed one striking right units, per
            // getAimSwitchMap.
            if (effect.isFinished()) {
                if (effect instanceof DamageEffect) {
                    switch (BattleFieldManager.getAimSwitchMap()[effect.getAim().ordinal()]) {
                        case 1: {
                            // A damage effect hits exactly one unit: the live left unit with the
                            // smallest x inside its span.
                            List<HeroActor> inRange = this.findLeftUnitsInRange(effect.getLeftEdge(), effect.getRightEdge());
                            if (!inRange.isEmpty()) {
                                HeroActor nearest = findNearest(inRange);
                                effect.onHit(nearest);

                                if (nearest.isDead()) {
                                    onUnitKilled(nearest);
                                }
                            }
                            break;
                        }
                        case 2: {
                            // Against right units it picks the largest x in the span, the unit
                            // furthest forward.
                            List<HeroActor> inRange = findRightUnitsInRange(effect.getLeftEdge(), effect.getRightEdge());
                            if (!inRange.isEmpty()) {
                                HeroActor furthest = findFurthest(inRange);
                                effect.onHit(furthest);

                                if (furthest.isDead()) {
                                    // Killed right units are dropped without any reward; rewards
                                    // come only through onUnitKilled for left units.
                                    this.rightUnits.remove(furthest);
                                }
                            }
                            break;
                        }
                    }
                } else if (effect instanceof LineProjectile) {
                    switch (BattleFieldManager.getAimSwitchMap()[effect.getAim().ordinal()]) {
                        case 1:
                            // A line projectile hits every live unit in its span. The range list
                            // is a separate copy, so removing killed units from the side list
                            // inside this loop is allowed.
                            List<HeroActor> inRange1 = findLeftUnitsInRange(effect.getLeftEdge(), effect.getRightEdge());
                            for (HeroActor unit : inRange1) {
                                effect.onHit(unit);

                                if (unit.isDead()) {
                                    this.onUnitKilled(unit);
                                }
                            }
                            break;
                        case 2:
                            List<HeroActor> inRange = findRightUnitsInRange(effect.getLeftEdge(), effect.getRightEdge());
                            for (HeroActor unit : inRange) {
                                effect.onHit(unit);

                                if (unit.isDead()) {
                                    this.rightUnits.remove(unit);
                                }
                            }
                            break;
                    }
                } else if (effect instanceof HealProjectile) {
                    // A heal projectile acts on its own target with no range check; the aim only
                    // decides which side list a dead target leaves.
                    HeroActor target1 = ((HealProjectile) effect).getTarget();
                    switch (BattleFieldManager.getAimSwitchMap()[effect.getAim().ordinal()]) {
                        case 1:
                            effect.onHit(target1);

                            if (target1.isDead()) {
                                this.onUnitKilled(target1);
                            }
                            break;
                        case 2:
                            effect.onHit(target1);

                            if (target1.isDead()) {
                                this.rightUnits.remove(target1);
                            }
                            break;
                    }
                }
                // When the effect is no longer active and has an owner, that owner becomes the
                // next effect, moved to where this one ended.
                if ((!effect.isActive()) && (effect.getOwner() != null)) {
                    AttackEffectActor newEffect = effect.getOwner();
                    newEffect.setPosition(effect.getX(), effect.getY());
                    newEffects.add(newEffect);
                }
            }
        }
        this.effects.addAll(newEffects);
    }

    /**
     * Called only for left units. It removes the unit and credits the experience and gold its hero
     * gives.
     */
    private void onUnitKilled(HeroActor unit) {
        leftUnits.remove(unit);

        GameState.battleResult.earnRewardExp(unit.getHero().getGivenExp());
        GameState.battleResult.earnKillRewardGold(unit.getHero().getGivenGold());
    }

    /**
     * Returns the unit with the largest x, keeping the first one on ties, or null for an empty
     * list. Example: x values 100, 250, 250 return the first unit at 250.
     */
    private static HeroActor findFurthest(List<HeroActor> inRange) {
        HeroActor furthest = null;
        for (HeroActor unit : inRange) {
            if (furthest == null) {
                furthest = unit;
            } else if (furthest.getX() < unit.getX()) {
                furthest = unit;
            }
        }
        return furthest;
    }

    /**
     * Returns the unit with the smallest x, keeping the first one on ties, or null for an empty
     * list.
     */
    private static HeroActor findNearest(List<HeroActor> inRange) {
        HeroActor nearest = null;
        for (HeroActor unit : inRange) {
            if (nearest == null) {
                nearest = unit;
            } else if (nearest.getX() > unit.getX()) {
                nearest = unit;
            }
        }
        return nearest;
    }

    /**
     * Aim right returns the right unit with the largest x and aim left the left unit with the
     * smallest x, the front of each side. Returns null when that side is empty or for any other
     * aim.
     */
    public final HeroActor findTarget(Aim aim) {
        switch (BattleFieldManager.getAimSwitchMap()[aim.ordinal()]) {
            case 1:
                return findFurthest(this.rightUnits);
            case 2:
                return findNearest(this.leftUnits);
        }
        return null;
    }

    public final void refreshLifeBodyStates(float delta) {
        for (HeroActor unit : rightUnits) {
            unit.getLifeBody().refreshLifeBodyState(delta);
        }
        for (HeroActor unit : leftUnits) {
            unit.getLifeBody().refreshLifeBodyState(delta);
        }
    }

    public final void refreshSkillCds(float delta) {
        for (HeroActor unit : rightUnits) {
            unit.getLifeBody().refreshSkillCd(delta);
        }
        for (HeroActor unit : leftUnits) {
            unit.getLifeBody().refreshSkillCd(delta);
        }
    }

    /**
     * Only HeroSkillActor instances regenerate; soldiers never auto-heal.
     */
    public final void autoHealUnits(float delta) {
        for (HeroActor unit : rightUnits) {
            if (unit instanceof HeroSkillActor) {
                unit.getLifeBody().autoHeal(delta);
            }
        }
        for (HeroActor unit : leftUnits) {
            if (unit instanceof HeroSkillActor) {
                unit.getLifeBody().autoHeal(delta);
            }
        }
    }

    /**
     * Stops queued actions on left units only; right units keep theirs.
     */
    public final void finish() {
        finished = true;
        for (HeroActor unit : leftUnits) {
            unit.clearActions();
        }
    }

    /* synthetic */
    private static int[] getAimSwitchMap() {
        int[] aimSwitchMap;
        // The map is built once and cached in the static field. Right maps to 1 and left to 2; any
        // other Aim ordinal stays 0, which matches no case, so such aims do nothing in the
        // switches.
        if ((aimSwitchMap = BattleFieldManager.aimSwitchMap) != null) {
            return aimSwitchMap;
        }
        (aimSwitchMap = new int[Aim.values().length])[Aim.left.ordinal()] = 2;
        try {
            aimSwitchMap[Aim.right.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
        }
        return BattleFieldManager.aimSwitchMap = aimSwitchMap;
    }

    /**
     * Any aim other than right yields leftUnits. The live list is returned, so a caller's changes
     * affect the battle.
     */
    public final List<HeroActor> getUnits(Aim aim) {
        if (aim.equals(Aim.right)) {
            return rightUnits;
        } else {
            return leftUnits;
        }
    }

    public final void clearAllActions() {
        for (HeroActor unit : rightUnits) {
            unit.clearActions();
        }
        for (HeroActor unit : leftUnits) {
            unit.clearActions();
        }
    }

    /**
     * Always builds a SoldierHero at ground height y=180, adds it to the stage, then adds it to
     * the side list through addUnit. Because it is a SoldierHero, updateUnits routes it to
     * GameState.inventory.
     */
    public final void spawnHeroAt(Hero hero, Aim aim, float x) {
        SoldierHero unit = new SoldierHero(hero, aim);
        unit.setPosition(x, 180);
        GameState.stage.addActor(unit);
        this.addUnit(unit);
    }
}
