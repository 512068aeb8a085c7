/*
 * Base per-unit AI: each update first tries to fire one ready skill chosen by its trigger
 * condition, and otherwise falls back to the inherited attack. skillTimer belongs to the AI
 * instance, so every unit it updates shares one skill interval from the feature. With
 * retreatWhenLow set, a unit below 80% of its final max HP exits instead of acting.
 */
package unnamed;

import com.ralvovia.minininja.client.domain.AiFeature;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.Motion;
import com.ralvovia.minininja.client.domain.skill.Skill;
import com.ralvovia.minininja.client.domain.skill.SkillEffect;

import java.util.ArrayList;
import java.util.List;

public class SkillTriggerAi extends RangeAttackStrategy {

    protected float skillTimer = 0;

    /**
     * Set from outside; RetreatAi sets it on GameState.rightSlot.
     */
    public boolean retreatWhenLow = false;

    /* synthetic */
    private static int[] triggerSwitchMap;

    /* synthetic */
    private static int[] getTriggerSwitchMap() {
        int[] triggerSwitchMap;
        // Built once and cached. It maps trigger conditions to the case labels in trySkill:
        // PASSIVE 1, NEAR 2, ATTACK 3, DEFEND 4, LOW_HP 5, MOVE 6, CD 7. Any unlisted condition
        // stays 0 and matches no case.
        if ((triggerSwitchMap = SkillTriggerAi.triggerSwitchMap) != null) {
            return triggerSwitchMap;
        }
        (triggerSwitchMap = new int[SkillEffect.TriggerCondition.values().length])[SkillEffect.TriggerCondition.ATTACK.ordinal()] = 3;
        try {
            triggerSwitchMap[SkillEffect.TriggerCondition.CD.ordinal()] = 7;
        } catch (NoSuchFieldError noSuchFieldError5) {
        }
        try {
            triggerSwitchMap[SkillEffect.TriggerCondition.DEFEND.ordinal()] = 4;
        } catch (NoSuchFieldError noSuchFieldError6) {
        }
        try {
            triggerSwitchMap[SkillEffect.TriggerCondition.LOW_HP.ordinal()] = 5;
        } catch (NoSuchFieldError noSuchFieldError7) {
        }
        try {
            triggerSwitchMap[SkillEffect.TriggerCondition.MOVE.ordinal()] = 6;
        } catch (NoSuchFieldError noSuchFieldError8) {
        }
        try {
            triggerSwitchMap[SkillEffect.TriggerCondition.NEAR.ordinal()] = 2;
        } catch (NoSuchFieldError noSuchFieldError9) {
        }
        try {
            triggerSwitchMap[SkillEffect.TriggerCondition.PASSIVE.ordinal()] = 1;
        } catch (NoSuchFieldError noSuchFieldError10) {
        }
        return SkillTriggerAi.triggerSwitchMap = triggerSwitchMap;
    }

    /**
     * Supplies the skill interval and, for subclasses, retreat thresholds.
     */
    protected AiFeature feature;

    public SkillTriggerAi(AiFeature feature) {
        this.feature = feature;
    }

    @Override
    public void update(HeroActor unit, float delta) {
        if (retreatWhenLow && unit.getLifeBody().getHp() < unit.getLifeBody().getFinalMaxHp() * 0.8f) {
            unit.onExit();
        } else {
            if (!this.trySkill(unit, delta)) {
                this.attackIfTargets(unit, delta);
            }
        }
    }

    protected boolean trySkill(HeroActor unit, float delta) {
        boolean trig = false;
        // The timer counts down on every call, even when canAct is false.
        skillTimer -= delta;
        if (unit.canAct() && skillTimer < 0) {
            // Candidates are collected in the order slot 3, 2, 1, each only if set and off
            // cooldown, so the highest slot whose trigger holds is the one fired.
            List<Hero.SkillInfo> list = new ArrayList<Hero.SkillInfo>();
            Skill skill = unit.getHero().getSkillInfo3().getSkill();
            if (skill != null && unit.getLifeBody().checkSkillCd(skill)) {
                list.add(unit.getHero().getSkillInfo3());
            }
            skill = unit.getHero().getSkillInfo2().getSkill();
            if (skill != null && unit.getLifeBody().checkSkillCd(skill)) {
                list.add(unit.getHero().getSkillInfo2());
            }
            skill = unit.getHero().getSkillInfo1().getSkill();
            if (skill != null && unit.getLifeBody().checkSkillCd(skill)) {
                list.add(unit.getHero().getSkillInfo1());
            }
            for (Hero.SkillInfo skillInfo : list) {
                switch (SkillTriggerAi.getTriggerSwitchMap()[skillInfo.getSkill().getEffect().getTriggerCondition().ordinal()]) {
                    // Passive skills are never fired from here.
                    case 1: {
                        break;
                    }
                    case 2: {
                        // NEAR fires when the unit isn't running and some enemy's gap along the
                        // unit's facing is under 266. An enemy behind gives a negative gap, which
                        // also passes. Example: right-aimed at x=100 with an enemy at 300 gives
                        // 200 < 266.
                        List<HeroActor> enemies = GameState.heroManager.getUnits(unit.getAim().opposite());
                        for (HeroActor enemy : enemies) {
                            if (!unit.getMotion().equals(Motion.run)) {
                                if (unit.getAim().equals(Aim.right)) {
                                    if (enemy.getX() - unit.getX() < 266) {
                                        unit.applySkill(skillInfo);
                                        trig = true;
                                        // This break leaves only the enemy loop; the check on trig
                                        // below ends the skill loop.
                                        break;
                                    }
                                } else {
                                    if (unit.getX() - enemy.getX() < 266) {
                                        unit.applySkill(skillInfo);
                                        trig = true;
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case 3: {
                        if (unit.getMotion().equals(Motion.attack)) {
                            unit.applySkill(skillInfo);
                            trig = true;
                        }
                        break;
                    }
                    case 4: {
                        // DEFEND uses the same test as ATTACK: the unit must be in its attack
                        // motion.
                        if (unit.getMotion().equals(Motion.attack)) {
                            unit.applySkill(skillInfo);
                            trig = true;
                        }
                        break;
                    }
                    case 5: {
                        // LOW_HP sums missing HP (max HP minus current) over the unit's own side
                        // and fires once the running total reaches 100. Example: mates missing 40
                        // and 70 trigger on the second mate.
                        float hpSum = 0;
                        List<HeroActor> mates = GameState.heroManager.getUnits(unit.getAim());
                        for (HeroActor mate : mates) {
                            hpSum = hpSum + mate.getHero().getMaxHp() - mate.getLifeBody().getHp();
                            if (hpSum >= 100) {
                                unit.applySkill(skillInfo);
                                trig = true;
                                break;
                            }
                        }
                        break;
                    }
                    case 6: {
                        if (unit.getMotion().equals(Motion.run)) {
                            unit.applySkill(skillInfo);
                            trig = true;
                        }
                        break;
                    }
                    case 7: {
                        // A CD skill fires as soon as it is off cooldown.
                        unit.applySkill(skillInfo);
                        trig = true;
                        break;
                    }
                }
                // Stops after the first skill fired, so at most one skill fires per call.
                if (trig) {
                    break;
                }
            }
        }
        // The timer is reset only when a skill fires; otherwise it stays negative and the next
        // call tries again.
        if (trig) {
            skillTimer = feature.getSkillInterval();
        }
        return trig;
    }

}
