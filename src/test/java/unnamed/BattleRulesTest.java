/*
 * Checks the rules of a running level battle. Each test starts a fresh game at the main screen,
 * opens level 11 through its level button and starts the battle from the team window. The battle
 * is then paused, so the test drives time itself through update calls and unpauses only where the
 * battle must react. Every step that reads or changes actors or game state runs inside
 * GameHarness.run. Waits for the result window or for an actor's removal go through the BattleFlow
 * and GameHarness waits. The tests cover energy upgrades and regeneration, summon cooldowns, the
 * home's fall, score and star formulas, kill gold and the home's targeting.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.ralvovia.minininja.client.domain.DamageType;
import com.ralvovia.minininja.client.domain.battle.BattleLevel;
import com.ralvovia.minininja.client.domain.battle.BattleResult;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.HeroClass;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

/** The rules a running level battle rests on: energy, summons, the win and loss, stars and score. */
public class BattleRulesTest {
	/**
	 * Returns the level-11 battle after BattleFlow.start has seen more than two seconds of game
	 * time. The battle is left paused, so what follows comes from the test's own calls.
	 */
	static BattleScreen battle() throws Exception {
		BattleFlow.toMainScreen();
		GameHarness.run(new Callable<Void>() {
			public Void call() {
				// levelButton11 is looked up by actor name. Its LevelSelectListener must open the
				// team window that the next step finds.
				BattleFlow.click(ScreenManager.<Actor> findActorOnScreen("levelButton11"), LevelSelectListener.class);
				return null;
			}
		});
		final BattleScreen battle = BattleFlow.start(BattleFlow.find(TeamSelectWindow.class));
		GameHarness.run(new Callable<Void>() {
			public Void call() {
				battle.setPaused(true);
				return null;
			}
		});
		return battle;
	}

	/**
	 * Aim.right is the player's side here, since the summons made by HeroCallClickListener are
	 * added to it.
	 */
	static int rightUnits() {
		return GameState.heroManager.getUnits(Aim.right).size();
	}

	@Test
	public void energyBuysLevelsThatRaiseItsRateAndCap() throws Exception {
		battle();
		GameHarness.run(new Callable<Void>() {
			public Void call() {
				LeadEnergyAi energy = GameState.rightEffects;
				// With 20 energy, the first upgrade costs 15: it leaves 5 and lifts the level to
				// 2.
				energy.leadEnergy = 20;
				assertTrue(BattleFlow.click(BattleFlow.find(EnergyPanel.class), UpgradeClickListener.class));
				assertEquals(2, energy.getLevel());
				assertEquals(5f, energy.getLeadEnergy(), 0.001f);
				BattleFlow.click(BattleFlow.find(EnergyPanel.class), UpgradeClickListener.class);
				assertEquals("30 energy is needed for level 3", 2, energy.getLevel());
				// At level 2, 10 time units add 14, a rate of 1.4 per unit. The next 100 units
				// would add 140, but the total stops at the level-2 cap of 60.
				energy.update(10);
				assertEquals(5 + 14f, energy.getLeadEnergy(), 0.001f);
				energy.update(100);
				assertEquals(60f, energy.getLeadEnergy(), 0.001f);
				return null;
			}
		});
	}

	@Test
	public void summonsWaitForTheirCooldowns() throws Exception {
		battle();
		GameHarness.run(new Callable<Void>() {
			public Void call() {
				LeadEnergyAi energy = GameState.rightEffects;
				// 60 energy pays for samurai_8. The second click right after the first is refused
				// by the cooldown, so only one unit and one price are counted.
				energy.leadEnergy = 60;
				Actor soldier = ScreenManager.findActorOnScreen(HeroClass.samurai_8.name());
				Actor mate = ScreenManager.findActorOnScreen(HeroClass.water_1.name());
				int units = rightUnits();
				BattleFlow.click(soldier, HeroCallClickListener.class);
				BattleFlow.click(soldier, HeroCallClickListener.class);
				assertEquals(units + 1, rightUnits());
				assertEquals(60f - HeroClass.samurai_8.getLeadEnergyPrice(), energy.getLeadEnergy(), 0.001f);
				// 3 time units are enough for the samurai_8 cooldown to pass, so the third click
				// summons again.
				energy.update(3);
				BattleFlow.click(soldier, HeroCallClickListener.class);
				assertEquals(units + 2, rightUnits());
				BattleFlow.click(mate, HeroCallClickListener.class);
				BattleFlow.click(mate, HeroCallClickListener.class);
				assertEquals("a summoned hero can't be called twice", units + 3, rightUnits());
				// Index units + 2 is the water_1 just called: it comes after the original units
				// and the two soldiers.
				HeroActor summoned = GameState.heroManager.getUnits(Aim.right).get(units + 2);
				BattleFlow.kill(summoned);
				// Its death starts a 45-unit cooldown for water_1. After update(45) it can be
				// called once more.
				assertEquals(45f, energy.getHeroCooldowns().get(HeroClass.water_1), 0f);
				assertFalse("a fallen mate doesn't end the battle", GameState.heroManager.finished);
				energy.update(45);
				BattleFlow.click(mate, HeroCallClickListener.class);
				assertEquals(units + 4, rightUnits());
				return null;
			}
		});
	}

	@Test
	public void theFallenHomeLosesTheBattle() throws Exception {
		final BattleScreen battle = battle();
		GameHarness.run(new Callable<Void>() {
			public Void call() {
				// Unpaused so the battle can see the home fall and show the result window. The
				// loop hits until isDead, so it doesn't rest on how much each hit takes.
				battle.setPaused(false);
				while (!battle.getPlayerHome().isDead()) {
					battle.getPlayerHome().takeDamage(GameState.heroManager.getUnits(Aim.left).get(1), 0, DamageType.attack, null, 0);
				}
				return null;
			}
		});
		BattleFlow.result();
		assertFalse(GameState.battleResult.isWin());
		assertEquals(0, GameState.battleResult.getScore());
	}

	@Test
	public void starsAndScoreFollowHomeHpAndTime() throws Exception {
		final BattleScreen battle = battle();
		GameHarness.run(new Callable<Void>() {
			public Void call() {
				BattleLevel level = BattleLevel.level_11;
				BattleResult won = new BattleResult(level);
				won.addGameTime(90);
				won.setWin(true);
				won.calcScore();
				int base = level.getBaseScore();
				// Full home hp gives half the score; 60 s of 150 left gives a fifth of the rest.
				assertEquals((int) (base * 0.5f) + (int) (base * 0.5f * 60 / 150), won.getScore());
				// Full home hp with 60 of 150 seconds left gives two stars. At 20% hp with 140
				// seconds used (10 left) there is one.
				assertEquals(2, won.getStarAmount());
				// Pass gold is 40% of the base gold, and time gold is that share scaled by 60/150.
				// A base of 100 gives 40 and 16.
				assertEquals((int) (level.getBaseGold() * 0.4f), won.getPassRewardGold());
				assertEquals((int) (level.getBaseGold() * 0.4f * 60 / 150), won.getTimeRewardGold());
				// The cut is made on the battle's own home, so calcScore reads the home's hp from
				// there. The won result scored above keeps its full-hp stars.
				battle.getPlayerHome().getLifeBody().setHp(battle.getPlayerHome().getLifeBody().getFinalMaxHp() * 0.2f);
				BattleResult hurt = new BattleResult(level);
				hurt.addGameTime(140);
				hurt.setWin(true);
				hurt.calcScore();
				assertEquals(1, hurt.getStarAmount());
				BattleResult endless = new BattleResult(BattleLevel.endless);
				endless.earnKillRewardGold(30);
				endless.addGameTime(100);
				endless.setWin(false);
				endless.calcScore();
				// 30 earned kill gold is recorded as 10 in endless mode.
				assertEquals(10, endless.getKillRewardGold());
				// The time term: 100^1.2 is about 251.2, halved 125.6, truncated to 125, then
				// times 100 gives 12500.
				assertEquals(SaveData.levelRecords.getMaxLevel() * 200 + 10 * 100 + (int) (Math.pow(100, 1.2) / 2) * 100, endless.getScore());
				return null;
			}
		});
	}

	@Test
	public void aKilledEnemyPaysItsGoldOnce() throws Exception {
		final BattleScreen battle = battle();
		final int[] before = new int[2];
		final HeroActor enemy = GameHarness.run(new Callable<HeroActor>() {
			public HeroActor call() {
				List<HeroActor> enemies = GameState.heroManager.getUnits(Aim.left);
				// The last left-side unit, set to 1 hp and moved 40 past the player's unit, dies
				// soon after the battle resumes.
				HeroActor enemy = enemies.get(enemies.size() - 1);
				// A weakened enemy stands in reach of the player's hero.
				enemy.setX(battle.playerUnit.getX() + 40);
				enemy.getLifeBody().setHp(1);
				// Gold and kill count are read in the same block that unpauses the battle, so
				// nothing can change them between the read and the resume.
				before[0] = GameState.battleResult.getKillRewardGold();
				before[1] = GameState.battleResult.getKillHeroCount();
				battle.setPaused(false);
				return enemy;
			}
		});
		GameHarness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Removal from the stage marks the death; the wait allows up to 20 seconds.
				return enemy.getStage() == null;
			}
		}, 20);
		GameHarness.run(new Callable<Void>() {
			public Void call() {
				assertEquals(before[0] + enemy.getHero().getGivenGold(), GameState.battleResult.getKillRewardGold());
				assertEquals(before[1] + 1, GameState.battleResult.getKillHeroCount());
				// Gold goes straight into the result, so a GoldRewardGroup coin left on the stage
				// would pay it a second time.
				for (Actor actor : GameState.stage.getActors())
					assertFalse("no coin to pick up pays it again", actor instanceof GoldRewardGroup);
				return null;
			}
		});
	}

	@Test
	public void theHomeShootsTheNearestEnemy() throws Exception {
		final BattleScreen battle = battle();
		GameHarness.run(new Callable<Void>() {
			public Void call() {
				HomeActor home = battle.getPlayerHome();
				HeroActor nearest = null;
				// Enemies stand 20, 80 and 50 past the home. The first one added, at 20, is the
				// nearest, so the shot must target its x and not the list order.
				for (float offset : new float[] { 20, 80, 50 }) {
					HeroActor enemy = new HeroSkillActor(new Hero(HeroClass.samurai_2, 1), Aim.left);
					enemy.setX(home.getX() + offset);
					GameState.heroManager.addUnit(enemy);
					if (nearest == null) nearest = enemy;
				}
				home.playAttack();
				List<AttackEffectActor> effects = GameState.heroManager.effects;
				// The newest effect is the home's shot. The fifth step of its first SequenceAction
				// is the MoveToAction whose target x is checked.
				SequenceAction flight = (SequenceAction) effects.get(effects.size() - 1).getActions().get(0);
				assertEquals(nearest.getX(), ((MoveToAction) flight.getActions().get(4)).getX(), 0f);
				return null;
			}
		});
	}
}
