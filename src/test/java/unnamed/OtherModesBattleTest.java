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

import java.util.concurrent.Callable;

import org.junit.Test;

/** The endless battle and the versus battle, from the main screen to their results. */
public class OtherModesBattleTest {
	@Test
	public void endlessRunKeepsTheBestScore() throws Exception {
		BattleFlow.toMainScreen();
		GameHarness.run(new Callable<Void>() {
			public Void call() {
				SettingsStore.properties.put(Config.endlessScore.name(), "999999");
				BattleFlow.click(ScreenManager.<Actor> findActor2("battleButton"), EndlessLevelListener.class);
				return null;
			}
		});
		final BattleScreen battle = BattleFlow.start(BattleFlow.find(HeroSelectWindow2.class));
		assertEquals(BattleLevel.endless, battle.getBattleLevel());
		BattleFlow.waitFor("first wave", 20, new Callable<Boolean>() {
			public Boolean call() {
				return GameState.heroManager.getUnits(Aim.left).size() >= 3;
			}
		});
		float homeHp = GameHarness.run(new Callable<Float>() {
			public Float call() {
				battle.getEnemyHome().takeDamage(battle.playerUnit, 0, DamageType.attack, null, 0);
				BattleFlow.kill(battle.playerUnit);
				return battle.getEnemyHome().getLifeBody().getHp() / battle.getEnemyHome().getLifeBody().getFinalMaxHp();
			}
		});
		assertEquals("the endless home can't be hurt", 1f, homeHp, 0f);
		BattleFlow.result();
		BattleResult result = GameState.battleResult;
		assertTrue(result.getScore() >= SaveData.levelRecords.getMaxLevel() * 200);
		assertEquals(999999, SettingsStore.getInt(Config.endlessScore.name()));
	}

	@Test
	public void versusBattleAgainstTheMatchedEnemies() throws Exception {
		BattleFlow.toMainScreen();
		// The probe's answer opens the team window for versus.
		HeroSelectWindow2 window = GameHarness.run(new Callable<HeroSelectWindow2>() {
			public HeroSelectWindow2 call() {
				HeroSelectWindow2 w = new HeroSelectWindow2(BattleLevel.vs);
				ScreenManager.getScreen().stage.addActor(w);
				return w;
			}
		});
		final BattleScreen battle = BattleFlow.start(window);
		assertEquals(BattleLevel.vs, battle.getBattleLevel());
		final AiWavePlan match = GameState.battleController;
		assertEquals(3, match.heroes.size());
		assertEquals(3, match.reserveHeroes.size());
		assertSame(match.heroes.get(0), GameState.leftEffects.getRoster()[0]);
		GameHarness.run(new Callable<Void>() {
			public Void call() {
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
