/*
 * Per-unit AI that waits for the inherited start delay, tries a skill first, and otherwise chooses
 * between exiting, fighting and retreating from the unit's recent damage and HP. The retreating
 * flag adds hysteresis: once retreating, a unit resumes fighting only above twice the run-away HP
 * fraction.
 */
package unnamed;

import com.ralvovia.minininja.client.domain.AiFeature;
import com.ralvovia.minininja.client.domain.hero.Aim;

public final class RetreatAi extends AggressiveAi {

    public RetreatAi(AiFeature feature, Aim aim) {
        super(feature, aim);
    }

    @Override
    public final void update(HeroActor unit, float delta) {
        float gameTime = GameState.battleResult.getGameTime();
        if (gameTime < goDelay) {
            return;
        }
        if (!this.trySkill(unit, delta)) {
            // Damage within the configured window above the temp-retreat fraction of max HP makes
            // the unit exit at once.
            if (unit.getLifeBody().getRecentDamage(feature.getRetreatDamageTime()) > unit.getHero().getMaxHp() * feature.getTempRetreat()) {
                unit.onExit();
            } else if ((this.retreating && unit.getLifeBody().getHp() > unit.getHero().getMaxHp() * feature.getRunAway() * 2) || (!this.retreating && unit.getLifeBody().getHp() > unit.getHero().getMaxHp()
                    * feature.getRunAway())) {
                // Example with run-away 0.3 and max HP 1000: a fighting unit keeps fighting above
                // 300 HP, but a retreating one needs more than 600 to resume.
                this.retreating = false;
                this.attackIfTargets(unit, delta);
            } else {
                this.retreating = true;
                // With at least 15 lead energy the unit heals 60% of its final max HP if
                // aggressive, otherwise 40%.
                if (leadEnergy >= 15) {
                    float heal;
                    if (this.aggressive) {
                        heal = unit.getLifeBody().getFinalMaxHp() * 0.6f;
                    } else {
                        heal = unit.getLifeBody().getFinalMaxHp() * 0.4f;
                    }
                    unit.getLifeBody().heal(heal);
                } else {
                    // Without enough energy it fights back only if it took no damage in the stand
                    // window; otherwise it exits while more than 50 short of the map width.
                    if (unit.getLifeBody().getRecentDamage(feature.getRetreatStandTime()) == 0) {
                        this.attackIfTargets(unit, delta);
                    } else {
                        if (unit.getX() + 50 < GameState.gameScreen.getMapWidth()) {
                            unit.onExit();
                        }
                    }
                }
                // A retreating unit more than 320 ahead of the left side's front unit sets
                // retreatWhenLow on GameState.rightSlot.
                if (unit.getX() - GameState.heroManager.findTarget(Aim.left).getX() > 320) {
                    GameState.rightSlot.retreatWhenLow = true;
                }
            }
        }
    }

    @Override
    protected final void attackIfTargets(final HeroActor unit, final float delta) {
        // The left side's front unit exits instead of attacking if it was hit within the last 1 s.
        if (unit.equals(GameState.heroManager.findTarget(Aim.left))) {
            if (unit.getLifeBody().getRecentDamage(1) != 0) {
                unit.onExit();
            } else {
                super.attackIfTargets(unit, delta);
            }
        } else {
            super.attackIfTargets(unit, delta);
        }
    }

}
