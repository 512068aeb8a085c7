/*
 * Plays the endless and versus battles from the main screen to their results. Before the class
 * runs, GameHarness.startGameServer starts a RankServer on a loopback port and writes its URL into
 * ralvovia.ini. The server and the file are removed after the class. Each test goes to the main
 * screen through BattleFlow and opens its mode through that mode's listener. It then starts the
 * battle from the team window and checks the BattleLevel, the battle's setup and the result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ralvovia.minininja.client.domain.Config;
import com.ralvovia.minininja.client.domain.DamageType;
import com.ralvovia.minininja.client.domain.battle.BattleLevel;
import com.ralvovia.minininja.client.domain.battle.BattleResult;
import com.ralvovia.minininja.client.domain.hero.Aim;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The endless battle and the versus battle, from the main screen to their results. */
public class OtherModesBattleTest {
	/**
	 * Shared between the class setup and teardown, which stops the server and deletes the ini
	 * file.
	 */
	static HttpServer server;

	/** Points the game server and the versus probe at the server's stand-in on loopback, before the game starts. */
	@BeforeClass
	public static void startServer() throws Exception {
		server = GameHarness.startGameServer();
	}

	@AfterClass
	public static void stopServer() {
		GameHarness.stopGameServer(server);
	}

	@Test
	public void endlessRunKeepsTheBestScore() throws Exception {
		BattleFlow.toMainScreen();
		GameHarness.run(new Callable<Void>() {
			public Void call() {
				// A stored best of 999999, which this short run can't reach, lets the test check
				// that the best is kept rather than overwritten.
				SettingsStore.properties.put(Config.endlessScore.name(), "999999");
				BattleFlow.click(ScreenManager.<Actor> findActorOnScreen("battleButton"), EndlessLevelListener.class);
				return null;
			}
		});
		final BattleScreen battle = BattleFlow.start(BattleFlow.find(TeamSelectWindow.class));
		assertEquals(BattleLevel.endless, battle.getBattleLevel());
		// Waits up to 20 s for at least three units on the left side, which the test takes as the
		// first wave being on the field.
		BattleFlow.waitFor("first wave", 20, new Callable<Boolean>() {
			public Boolean call() {
				return GameState.heroManager.getUnits(Aim.left).size() >= 3;
			}
		});
		float homeHp = GameHarness.run(new Callable<Float>() {
			public Float call() {
				// The hit, the kill and the hp read all happen in one render-thread step. The
				// ratio returned is the home's hp right after the hit, and 1 means the hit did
				// nothing.
				battle.getEnemyHome().takeDamage(battle.playerUnit, 0, DamageType.attack, null, 0);
				BattleFlow.kill(battle.playerUnit);
				return battle.getEnemyHome().getLifeBody().getHp() / battle.getEnemyHome().getLifeBody().getFinalMaxHp();
			}
		});
		assertEquals("the endless home can't be hurt", 1f, homeHp, 0f);
		BattleFlow.result();
		BattleResult result = GameState.battleResult;
		// The score must be at least 200 per highest level in the records; a highest level of 15
		// gives 3000.
		assertTrue(result.getScore() >= SaveData.levelRecords.getMaxLevel() * 200);
		assertEquals(999999, SettingsStore.getInt(Config.endlessScore.name()));
	}

	@Test
	public void versusBattleAgainstTheMatchedEnemies() throws Exception {
		BattleFlow.toMainScreen();
		// Versus opens after level 15; the probe's answer opens its team window.
		GameHarness.run(new Callable<Boolean>() {
			public Boolean call() {
				// Calls unlockNextLevel for each of 11 through 15, in order.
				for (int lv = 11; lv <= 15; lv++) {
					SaveData.unlockNextLevel(lv);
				}
				return BattleFlow.click(BattleMatchListener.class);
			}
		});
		// The team window appears only after the probe answers, so the test polls for it for up to
		// 30 s.
		BattleFlow.waitFor("versus team window", 30, new Callable<Boolean>() {
			public Boolean call() {
				return BattleFlow.find(TeamSelectWindow.class) != null;
			}
		});
		// The window is looked up again on the render thread, where stage reads happen.
		TeamSelectWindow window = GameHarness.run(new Callable<TeamSelectWindow>() {
			public TeamSelectWindow call() {
				return BattleFlow.find(TeamSelectWindow.class);
			}
		});
		final BattleScreen battle = BattleFlow.start(window);
		assertEquals(BattleLevel.vs, battle.getBattleLevel());
		// The battle controller must hold three heroes and three reserves, and its first hero must
		// be the first entry of the left roster.
		final AiWavePlan match = GameState.battleController;
		assertEquals(3, match.heroes.size());
		assertEquals(3, match.reserveHeroes.size());
		assertSame(match.heroes.get(0), GameState.leftEffects.getRoster()[0]);
		GameHarness.run(new Callable<Void>() {
			public Void call() {
				// Only the targeted left unit is killed, and it must be the plan's first hero; the
				// test expects its fall alone to win the battle.
				for (HeroActor unit : GameState.heroManager.getUnits(Aim.left)) {
					if (unit.getTargeted()) {
						assertSame(match.heroes.get(0), unit.getHero());
						BattleFlow.kill(unit);
					}
				}
				return null;
			}
		});
		BattleFlow.result();
		assertTrue("the fallen enemy leader wins the battle", GameState.battleResult.isWin());
		assertTrue(GameState.battleResult.getScore() > 0);
	}
}
