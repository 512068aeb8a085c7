/*
 * An enemy AI whose energy is topped up to 99 on every game_time trigger. It spawns presets at
 * widening intervals, summons a stronger samurai after level-ups and releases roster heroes over
 * time. initEnemySide builds every hero from the level number and play count. update(hero, delta)
 * exits, attacks or stands with no retreat hysteresis.
 */
package unnamed;

import com.ralvovia.minininja.client.domain.AiFeature;
import com.ralvovia.minininja.client.domain.AiTrigger;
import com.ralvovia.minininja.client.domain.battle.BattleLevel;
import com.ralvovia.minininja.client.domain.battle.BattleMode;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.HeroClass;

public final class SummonAi extends LeadEnergyAi {

	private int attackCount = 0;
	/**
	 * Base of the preset-spawn threshold, multiplied by waveLevel.
	 */
	private int threshold = 25;
	private int waveLevel = 1;
	private int waveCount = 1;
	private int pendingHeroes = 0;
	private int nextHeroIndex = 1;
	/**
	 * Time step per roster release: 40, then 80.
	 */
	private int cooldown = 40;

	public SummonAi(final AiFeature feature, final Aim aim) {
		super(feature, aim);
		this.leadEnergy = 99.0f;
		if (getRoster()[0] != null)
			spawnUnit(getRoster()[0], aim, true);
	}

	public final void initEnemySide() {
		BattleLevel level = GameState.gameScreen.getBattleLevel();
		int levelNum = level.getLevelNum();
		LevelRecord levelRecord = SaveData.levelRecords.levels.get(levelNum);

		// Presets are at level levelNum/5 + 1 + playCount: level 12 played twice gives 2 + 1 + 2 =
		// 5.
		presetHeroes = new Hero[] { new Hero(HeroClass.samurai_5, levelNum / 5 + 1 + levelRecord.playCount),
				new Hero(HeroClass.samurai_4, levelNum / 5 + 1 + levelRecord.playCount),
				new Hero(HeroClass.samurai_3, levelNum / 5 + 1 + levelRecord.playCount) };
		// The summoned hero's level is playCount + levelNum: 14 in the same example.
		hero = new Hero(HeroClass.samurai_2, levelRecord.playCount + levelNum);
		roster = new Hero[] { createHero(level.getHeroClass1(), level), createHero(level.getHeroClass2(), level),
				createHero(level.getHeroClass3(), level) };
	}

	/**
	 * Returns null for a null class or any mode other than level; otherwise the level is
	 * playCount/5 + levelNum, so 7 plays on level 12 gives 13.
	 */
	public static Hero createHero(final HeroClass hc, final BattleLevel level) {
		Hero hero = null;
		if (hc == null)
			return hero;
		if (level.getBattleMode().equals(BattleMode.level)) {
			LevelRecord levelRecord = SaveData.levelRecords.levels.get(level.getLevelNum());
			int levelNum = level.getLevelNum();
			int heroLevel = levelRecord.playCount / 5 + levelNum;
			hero = new Hero(hc, heroLevel);
		}
		return hero;
	}

	public final void update(final HeroActor hero, final float delta) {
		// The feature's goDelay is used as is, with no random share.
		if (GameState.battleResult.getGameTime() < feature.getGoDelay())
			return;
		if (trySkill(hero, delta))
			return;

		// The same exit, attack, stand and exit order as AggressiveAi, but attacks resume as soon
		// as HP is above runAway × maxHp.
		if (hero.getLifeBody().getRecentDamage(feature.getRetreatDamageTime()) > feature.getTempRetreat() * hero.getHero().getMaxHp())
			hero.onExit();
		else if (hero.getLifeBody().getHp() > feature.getRunAway() * hero.getHero().getMaxHp())
			attackIfTargets(hero, delta);
		else if (hero.getLifeBody().getRecentDamage(feature.getRetreatStandTime()) == 0)
			hero.playStand();
		else if (hero.getX() + 50 < GameState.gameScreen.getMapWidth())
			hero.onExit();
	}

	public final void onTrigger(final AiTrigger trigger, final float delta) {
		switch (trigger) {
		case game_time: {
			// Refilled on every trigger, so energy never limits spawning here.
			this.leadEnergy = 99.0f;

			// The threshold is 25 × waveLevel + attackCount, because waveCount stays 1: 25, 26,
			// 27, then 50 after the wave advances. The chosen preset's cooldown is zeroed first so
			// that trySpawn isn't blocked by it.
			if (delta > this.threshold * this.waveLevel + this.waveCount * this.attackCount) {
				this.attackCount++;
				Hero hero = getPresetHeroes()[MathUtil.randomIntBetween(0, 2)];
				heroCooldowns.put(hero.getHeroClass(), 0.0f);
				trySpawn(hero, Aim.left);

				if (this.attackCount >= 3) {
					this.attackCount = 0;
					this.waveLevel++;
				}
			}

			// onLevelUp sets pendingHeroes; each successful summon of the samurai_2 hero drops its
			// cooldown entry and counts one down.
			if (this.pendingHeroes > 0) {
				boolean summoned = this.hero != null ? trySpawn(this.hero, Aim.left) : false;
				if (summoned) {
					heroCooldowns.remove(HeroClass.samurai_2);
					this.pendingHeroes--;
				}
			}

			// nextHeroIndex >= 3 is tested before the roster is indexed, so a third release never
			// reads past the array.
			if (delta > this.cooldown * this.nextHeroIndex || this.nextHeroIndex >= 3 || getRoster()[this.nextHeroIndex] == null) {
				HeroSkillActor skill = null;
				if (getRoster()[0] != null)
					skill = spawnDefault(getRoster()[0], Aim.left);
				if (getRoster()[1] != null && skill == null)
					skill = spawnDefault(getRoster()[1], Aim.left);
				if (getRoster()[2] != null && skill == null)
					skill = spawnDefault(getRoster()[2], Aim.left);

				// The index advances only when a roster hero actually spawned.
				if (skill != null)
					this.nextHeroIndex++;
			}
			break;
		}
		}
	}

	public final void update(final float delta) {
		this.reduceCooldowns(delta);
	}

	/**
	 * Replaces any pending count rather than adding to it.
	 */
	public final void onLevelUp(final int level) {
		this.pendingHeroes = level;
	}
}
