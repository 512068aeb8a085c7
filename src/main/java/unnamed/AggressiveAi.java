/*
 * An enemy-side AI that steers each of its heroes every frame and spends lead energy to spawn
 * heroes when triggers fire. The constructor scales aggressiveness and starting energy with the
 * player's highest cleared level, then spawns the first roster hero. update(hero, delta) waits out
 * goDelay and tries a skill. It then picks exiting, attacking or retreat behaviour from recent
 * damage and HP, and the retreating flag carries that choice between frames. onTrigger reacts to
 * damage_home and game_time, while update(delta) builds energy and runs cooldowns down.
 */
package unnamed;

import com.ralvovia.minininja.client.domain.AiFeature;
import com.ralvovia.minininja.client.domain.AiTrigger;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.hero.Hero;

public class AggressiveAi extends LeadEnergyAi {

	protected boolean retreating;

	private int skillCounter = 0;
	/**
	 * How many preset spawns game_time must count before it tries a roster spawn; it is rolled
	 * again after each roster spawn succeeds.
	 */
	private int skillThreshold = MathUtil.randomIntBelow(3);

	/**
	 * Game time that must pass before update(hero, delta) lets any hero act; it is drawn once,
	 * below the feature's goDelay.
	 */
	protected float goDelay;
	protected boolean aggressive;

	public AggressiveAi(final AiFeature feature, final Aim aim) {
		super(feature, aim);
		this.goDelay = MathUtil.randomFloatBelow(feature.getGoDelay());
		int power = SaveData.levelRecords.getMaxLevel();
		// The chance grows with the highest cleared level: at max level 10 the check is
		// randomFloat() < 0.4.
		this.aggressive = MathUtil.randomFloat() < power / 25f;
		// Starting energy of 30 instead of 25 is more likely at higher levels: at level 10 the
		// check is randomFloat() < 0.5.
		this.leadEnergy = MathUtil.randomFloat() < power / 20f ? 30 : 25;
		if (getRoster()[0] != null)
			spawnUnit(getRoster()[0], aim, true);
	}

	@Override
	public final void initEnemySide() {
		// Presets come from the first three reserve heroes and the roster from the first three
		// battle heroes, so both lists need at least three entries.
		presetHeroes = new Hero[] { GameState.battleController.reserveHeroes.get(0), GameState.battleController.reserveHeroes.get(1), GameState.battleController.reserveHeroes.get(2) };
		roster = new Hero[] { GameState.battleController.heroes.get(0), GameState.battleController.heroes.get(1), GameState.battleController.heroes.get(2) };
	}

	public void update(final HeroActor hero, final float delta) {
		if (GameState.battleResult.getGameTime() < this.goDelay)
			return;
		if (trySkill(hero, delta))
			return;

		// Heavy recent damage forces an immediate exit. For example, with max HP 200 and
		// tempRetreat 0.3, more than 60 damage within retreatDamageTime triggers it.
		if (hero.getLifeBody().getRecentDamage(feature.getRetreatDamageTime()) > feature.getTempRetreat() * hero.getHero().getMaxHp()) {
			hero.onExit();
		} else if ((retreating && hero.getLifeBody().getHp() > feature.getRunAway() * hero.getHero().getMaxHp() * 2)
				|| (!retreating && hero.getLifeBody().getHp() > feature.getRunAway() * hero.getHero().getMaxHp())) {
			// Hysteresis: a hero that is not retreating attacks while HP is above runAway × maxHp,
			// but a retreating one must exceed twice that. With max HP 200 and runAway 0.25, that
			// means above 50 versus above 100.
			retreating = false;
			attackIfTargets(hero, delta);
		} else {
			retreating = true;
			// With at least 15 energy the hero heals 60% of final max HP when aggressive, else
			// 40%. Otherwise it stands still if untouched for retreatStandTime, or else exits
			// while still 50 units short of the map's right edge.
			if (leadEnergy >= 15)
				hero.healWithState(aggressive ? hero.getLifeBody().getFinalMaxHp() * 0.6f : hero.getLifeBody().getFinalMaxHp() * 0.4f, null, 0);
			else if (hero.getLifeBody().getRecentDamage(feature.getRetreatStandTime()) == 0)
				hero.playStand();
			else if (hero.getX() + 50 < GameState.gameScreen.getMapWidth())
				hero.onExit();
			// Being more than 320 units right of the nearest left-facing target sets
			// retreatWhenLow on the right slot; a damage_home trigger clears it again.
			if (hero.getX() - GameState.heroManager.findTarget(Aim.left).getX() > 320)
				GameState.rightSlot.retreatWhenLow = true;
		}
	}

	@Override
	protected final boolean trySkill(final HeroActor hero, final float delta) {
		boolean skilled = super.trySkill(hero, delta);
		// A successful skill overrides the skill timer with a random wait between 1.2 and the
		// feature's skillInterval.
		if (skilled)
			this.skillTimer = MathUtil.randomFloatBetween(1.2f, feature.getSkillInterval());
		return skilled;
	}

	public final void onTrigger(final AiTrigger trigger, final float delta) {
		switch (trigger) {
		case damage_home:
			// When the home base takes damage, retreatWhenLow is dropped and a random preset is
			// spawned if energy exceeds 10.
			GameState.rightSlot.retreatWhenLow = false;
			if (this.leadEnergy > 10)
				useSkill();
			break;

		case game_time:
			// Once enough preset spawns are counted, an energy level above 25 buys a roster spawn:
			// the first non-null roster hero that spawnDefault accepts wins. Success resets the
			// counter and skips tryLevelUp through the break; otherwise tryLevelUp runs.
			if (this.skillCounter >= this.skillThreshold) {
				if (this.leadEnergy > 25) {
					HeroSkillActor skill = null;
					if (getRoster()[0] != null)
						skill = spawnDefault(getRoster()[0], Aim.left);
					if (getRoster()[1] != null && skill == null)
						skill = spawnDefault(getRoster()[1], Aim.left);
					if (getRoster()[2] != null && skill == null)
						skill = spawnDefault(getRoster()[2], Aim.left);

					if (skill != null) {
						this.skillCounter = 0;
						this.skillThreshold = MathUtil.randomIntBelow(3);
						break;
					}
				}
				tryLevelUp();
			} else {
				// Below the threshold, only successful preset spawns advance the counter.
				if (this.leadEnergy > 10 && useSkill())
					this.skillCounter++;
			}
			break;
		}
	}

	/**
	 * Per-frame bookkeeping, separate from the per-hero update: it adds energy and shortens
	 * cooldowns.
	 */
	public final void update(final float delta) {
		this.accumulateEnergy(delta);
		this.reduceCooldowns(delta);
	}

	private boolean useSkill() {
		// Picks one of the three presets at random and reports whether trySpawn accepted it.
		return trySpawn(getPresetHeroes()[MathUtil.randomIntBetween(0, 2)], Aim.left);
	}
}
