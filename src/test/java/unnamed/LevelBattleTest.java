/*
 * Drives level 11 through the running game and checks both the in-memory result and what was
 * written to disk. levelEleven goes to the main screen, clicks the level-11 button through its
 * select listener and starts the battle from the team window. savedRecords reads the record file
 * back each time it is called. One test brings down the enemy home and expects a win with stars,
 * score and an updated record, with level 12 opened. The other kills the player's hero and expects
 * a loss with no stars and an unchanged play count.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralvovia.minininja.client.domain.DamageType;
import com.ralvovia.minininja.client.domain.battle.BattleLevel;
import com.ralvovia.minininja.client.domain.battle.BattleResult;
import com.ralvovia.minininja.client.domain.hero.Aim;

import java.util.concurrent.Callable;

import org.junit.Test;

/** A level battle from the main screen's level button to its result, saved. */
public class LevelBattleTest {
	/**
	 * Decrypts and parses the record file on every call, so assertions check what is on disk
	 * rather than objects in memory.
	 */
	static LevelProgress savedRecords() throws Exception {
		return JsonUtil.fromJson(EncryptedFileStore.readEncrypted("levelRecordSave.dat"), new LevelRecordTypeToken().getType());
	}

	/**
	 * Asserts the level before returning, so a click that opened another battle fails here instead
	 * of inside a test body.
	 */
	static BattleScreen levelEleven() throws Exception {
		BattleFlow.toMainScreen();
		GameHarness.run(new Callable<Void>() {
			public Void call() {
				// The level button is looked up by its actor name and clicked through its
				// LevelSelectListener, which is what opens the team select window found below.
				BattleFlow.click(ScreenManager.<com.badlogic.gdx.scenes.scene2d.Actor> findActorOnScreen("levelButton11"), LevelSelectListener.class);
				return null;
			}
		});
		BattleScreen battle = BattleFlow.start(BattleFlow.find(TeamSelectWindow.class));
		assertEquals(BattleLevel.level_11, battle.getBattleLevel());
		return battle;
	}

	@Test
	public void levelBattleIsWonAndSaved() throws Exception {
		final BattleScreen battle = levelEleven();
		int enemies = GameHarness.run(new Callable<Integer>() {
			public Integer call() {
				// The player's hero fights until the enemy home falls.
				HomeActor home = battle.getEnemyHome();
				// The whole loop runs inside one render-thread step, so no frame passes between
				// hits; it ends only once isDead holds.
				while (!home.isDead()) {
					home.takeDamage(battle.playerUnit, 0, DamageType.attack, null, 0);
				}
				return GameState.heroManager.getUnits(Aim.left).size();
			}
		});
		assertTrue("the enemy side fields its units", enemies > 1);
		BattleFlow.result();
		BattleResult result = GameState.battleResult;
		assertTrue(result.isWin());
		assertTrue(result.getStarAmount() >= 1 && result.getScore() > 0);
		// Records are keyed by level number: 11 is this battle's entry, and 12 is expected to
		// exist only because the win unlocked it.
		LevelRecord saved = savedRecords().levels.get(11);
		assertEquals(1, saved.playCount);
		assertEquals(result.getScore(), saved.bestScore);
		assertEquals(result.getStarAmount(), saved.stars);
		assertNotNull("the next level opens", savedRecords().levels.get(12));
	}

	@Test
	public void levelBattleIsLostWhenTheLeaderFalls() throws Exception {
		final BattleScreen battle = levelEleven();
		// Read before the loss so the check below holds whatever earlier tests saved: losing must
		// leave this count as it was.
		final int plays = savedRecords().levels.get(11).playCount;
		GameHarness.run(new Callable<Void>() {
			public Void call() {
				BattleFlow.kill(battle.playerUnit);
				return null;
			}
		});
		BattleFlow.result();
		assertFalse(GameState.battleResult.isWin());
		assertEquals(0, GameState.battleResult.getStarAmount());
		assertEquals(plays, savedRecords().levels.get(11).playCount);
		// Goes back to the main screen so the next test starts from there.
		BattleFlow.toMainScreen();
	}
}
