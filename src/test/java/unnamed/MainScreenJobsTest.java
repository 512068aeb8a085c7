/*
 * Runs the main screen's jobs by clicking their listeners on the render thread, then checks both
 * the game state and the saved files. toMainScreen starts the game once for the class, unlocks
 * fire_1 and presses Play. Before each test, wallet rebuilds the main screen and sets gold and
 * gems to exact amounts through the resource HUD, so each price shows up as a difference. Step
 * turns a void body into the Callable that GameHarness.run takes. The tests share one game and its
 * save data, so some set the heroes or flags they depend on first, and one puts a soldier level
 * back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvovia.minininja.client.actor.window.AchievementWindow;
import com.ralvovia.minininja.client.domain.Config;
import com.ralvovia.minininja.client.domain.achievement.Achievement;
import com.ralvovia.minininja.client.domain.achievement.AchievementProgress;
import com.ralvovia.minininja.client.domain.achievement.AchievementState;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.HeroClass;

import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Main screen jobs of a returning player (fire_1 recruited, so Play leads straight to the main
 * screen): heroes, shop, lucky draw, achievements, buy gems and the first-pay offer, each checked
 * in the saved files too.
 */
public class MainScreenJobsTest {

	/**
	 * Lets a test body be written as a void run that may throw; call returns null to satisfy
	 * Callable<Void>.
	 */
	private abstract static class Step implements Callable<Void> {
		public Void call() throws Exception {
			run();
			return null;
		}

		abstract void run() throws Exception;
	}

	@BeforeClass
	public static void toMainScreen() throws Exception {
		GameHarness.start();
		GameHarness.run(new Step() {
			void run() {
				// The unlock has to come before the Play click for that click to lead to the main
				// screen.
				SaveData.heroSave.heroes.get(HeroClass.fire_1).setLock(false);
				GameHarness.click(GameHarness.find(PlayButtonListener.class));
			}
		});
		// Play switches screens on a later frame, so the test polls for up to 60 s.
		GameHarness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ScreenManager.getScreen() instanceof MainScreen;
			}
		}, 60);
	}

	/**
	 * Adds the difference from the current amounts, so from 500 gold wallet(20000, 100) adds
	 * 19500. The new MainScreen gives each test a stage without windows left open by the previous
	 * test.
	 */
	private static void wallet(final int gold, final int gems) throws Exception {
		GameHarness.run(new Step() {
			void run() {
				ScreenManager.setScreen(new MainScreen());
				ResourceHud.getInstance().addGold(gold - GameState.getGold());
				ResourceHud.getInstance().addGems(gems - GameState.getGem());
			}
		});
	}

	/**
	 * Calls loadHeroes before reading the map, so the check goes through the saved heroes rather
	 * than the live objects.
	 */
	private static Hero savedHero(HeroClass heroClass) {
		SaveData.loadHeroes();
		return SaveData.heroSave.heroes.get(heroClass);
	}

	/**
	 * Sum of the three skill levels, compared as one number after an upgrade.
	 */
	private static int skillLevels(Hero hero) {
		return hero.getSkillInfo1().getLevel() + hero.getSkillInfo2().getLevel() + hero.getSkillInfo3().getLevel();
	}

	@Test
	public void heroesRecruitLevelUpAndUpgradeSkill() throws Exception {
		wallet(20000, 100);
		// The live hero object; its level after the clicks is compared with the saved one.
		final Hero hero = SaveData.heroSave.heroes.get(HeroClass.earth_2);
		GameHarness.run(new Step() {
			void run() {
				GameHarness.click(GameHarness.find(HeroWindowButtonListener.class));
				HeroSelectWindow window = GameHarness.onStage(HeroSelectWindow.class);
				GameHarness.click(window.heroButtons.get(HeroClass.earth_2));
				GameHarness.click(GameHarness.find(HeroUnlockListener.class));
				// Recruiting earth_2 takes 5000 of the 20000 gold. The level-up price is read just
				// before its click, so the check holds whatever level the hero had.
				assertEquals(15000, GameState.getGold());
				int price = hero.getLevelUpPrice();
				GameHarness.click(GameHarness.find(LevelUpListener.class));
				assertEquals(15000 - price, GameState.getGold());
				GameHarness.click(GameHarness.find(SkillOpenListener.class));
				// The skill upgrade takes 10 of the 100 gems.
				GameHarness.click(GameHarness.find(SkillUpgradeListener.class));
				assertEquals(90, GameState.getGem());
			}
		});
		Hero saved = savedHero(HeroClass.earth_2);
		assertFalse(saved.isLock());
		assertEquals(hero.getLevel(), saved.getLevel());
		// After one upgrade, the saved skill levels add up to 4.
		assertEquals(4, skillLevels(saved));
	}

	@Test
	public void notEnoughGoldChangesNothing() throws Exception {
		wallet(100, 0);
		final Hero hero = SaveData.heroSave.heroes.get(HeroClass.water_2);
		final Hero soldier = SaveData.heroSave.heroes.get(HeroClass.samurai_8);
		final int soldierLevel = soldier.getLevel();
		GameHarness.run(new Step() {
			void run() {
				GameHarness.click(GameHarness.find(HeroWindowButtonListener.class));
				GameHarness.click(GameHarness.onStage(HeroSelectWindow.class).heroButtons.get(HeroClass.water_2));
				GameHarness.click(GameHarness.find(HeroUnlockListener.class));
				GameHarness.click(GameHarness.find(PropButtonListener.class));
				// The soldier is put at level 10 and the level-up click must leave it there. Like
				// the locked water_2, it must leave all 100 gold unspent.
				soldier.setLevel(10);
				GameHarness.click(GameHarness.find(SoldierLevelUpListener.class));
			}
		});
		assertTrue(hero.isLock());
		assertEquals(10, soldier.getLevel());
		assertEquals(100, GameState.getGold());
		// Puts the shared soldier back at its earlier level, since
		// shopBuysTechItemsAndLevelsSoldier reads that level.
		soldier.setLevel(soldierLevel);
	}

	@Test
	public void shopBuysTechItemsAndLevelsSoldier() throws Exception {
		wallet(1000, 100);
		final Hero soldier = SaveData.heroSave.heroes.get(HeroClass.samurai_8);
		final int level = soldier.getLevel();
		final int price = soldier.getLevelUpPrice();
		GameHarness.run(new Step() {
			void run() {
				GameHarness.click(GameHarness.find(PropButtonListener.class));
				// The BuyItemListener actors sit two levels below the shop's table, so the table
				// is reached from any one of them. Its cells 0 and 3 hold the two items bought
				// here.
				Table cells = (Table) GameHarness.find(BuyItemListener.class).getParent().getParent();
				GameHarness.click(GameHarness.find(cells.getChildren().get(0), BuyItemListener.class));
				GameHarness.click(GameHarness.find(cells.getChildren().get(3), BuyItemListener.class));
				GameHarness.click(GameHarness.find(SoldierLevelUpListener.class));
			}
		});
		// Gems drop by 1 and by 15 for the two items. Gold gains 1000 from one of them and loses
		// the soldier's level-up price, which was read before the clicks.
		assertEquals(100 - 1 - 15, GameState.getGem());
		assertEquals(1000 + 1000 - price, GameState.getGold());
		assertTrue(SettingsStore.getBoolean(Config.moreLeadEnergy.name()));
		assertEquals(level + 1, savedHero(HeroClass.samurai_8).getLevel());
		// The encrypted config file must hold the flag as a JSON string value.
		assertTrue(EncryptedFileStore.readEncrypted("config.dat").contains("\"moreLeadEnergy\":\"true\""));
	}

	@Test
	public void luckyDrawGivesRewardOncePerFiveHours() throws Exception {
		wallet(0, 0);
		// A last-draw time of 0 makes the draw ready when the test starts.
		SettingsStore.properties.put(Config.lastLuckyDrawTime.name(), "0");
		GameHarness.run(new Step() {
			void run() {
				GameHarness.click(GameHarness.find(LuckyDrawListener.class));
				GameHarness.click(GameHarness.find(LuckyDrawStartListener.class));
			}
		});
		// The draw must be stamped with the current clock, within the last minute, and that stamp
		// makes it not ready.
		assertTrue(SettingsStore.getLong(Config.lastLuckyDrawTime.name()) > System.currentTimeMillis() - 60000);
		assertFalse(TimeUtil.isLuckyDrawReady());
		GameHarness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return GameHarness.onStage(RewardDialog.class) != null;
			}
		}, 60);
		assertTrue(GameState.getGold() + GameState.getGem() > 0);
		// 18000000 ms is five hours, so a draw stamped exactly that long ago must count as ready.
		SettingsStore.properties.put(Config.lastLuckyDrawTime.name(), Long.toString(System.currentTimeMillis() - 18000000L));
		assertTrue("ready again five hours on", TimeUtil.isLuckyDrawReady());
	}

	@Test
	public void achievementRewardIsClaimedOnce() throws Exception {
		wallet(0, 0);
		// Ten kills are recorded so the first tier of killHero can be claimed.
		SaveData.achievements.updateAchievementProgress(Achievement.killHero, 10);
		final AchievementProgress progress = SaveData.achievements.getAchievementProgresses().get(Achievement.killHero.name());
		GameHarness.run(new Step() {
			void run() {
				GameHarness.click(GameHarness.find(AchievementListener.class));
				// The list shows every achievement in their order; killHero is the second.
				AchievementList list = AchievementWindow.getAchievementList(GameHarness.onStage(AchievementWindow.class));
				int stars = 0;
				// Counts the children of the row's plain Group child, which the test takes as the
				// star icons; exact class equality skips Group subclasses.
				for (Actor part : ((Group) list.getChildren().get(1)).getChildren())
					if (part.getClass() == Group.class) stars = ((Group) part).getChildren().size;
				assertEquals("a first-tier row shows its one star", 1, stars);
				GameHarness.click(GameHarness.find(list.getChildren().get(1), RewardClickListener.class));
			}
		});
		// The first tier pays 1 gem. Progress moves to tier index 1 and stays active for the next
		// tier, and reloading from disk must give the same index.
		assertEquals(1, GameState.getGem());
		assertEquals(1, progress.getCurrentAchievementIndex());
		assertEquals(AchievementState.active, progress.getAchievementState());
		SaveData.loadAchievements();
		assertEquals(1, SaveData.achievements.getAchievementProgresses().get(Achievement.killHero.name())
				.getCurrentAchievementIndex());
		// The achievement window must still be on the stage after the claim.
		assertNotNull(GameHarness.run(new Callable<AchievementWindow>() {
			public AchievementWindow call() {
				return GameHarness.onStage(AchievementWindow.class);
			}
		}));
	}

	@Test
	public void desktopBuyGemsRecordsThem() throws Exception {
		// With the first-pay flag off, the gem bar leads to the plain pay list. The purchase is
		// checked by polling for 1000 gems for up to 10 s.
		GameState.firstBuyGem = false;
		wallet(0, 0);
		GameHarness.run(new Step() {
			void run() {
				GameHarness.click(GameHarness.find(GemBarListener.class));
				GameHarness.click(GameHarness.find(PayItemBuyListener.class));
			}
		});
		GameHarness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return GameState.getGem() == 1000;
			}
		}, 10);
		assertTrue(EncryptedFileStore.readEncrypted("config.dat").contains("\"gem\":\"1000\""));
	}

	@Test
	public void firstPayOfferGivesBonusOnce() throws Exception {
		// The flag is turned on and samurai_1 locked, so the test can see the offer unlock the
		// hero.
		GameState.firstBuyGem = true;
		SaveData.heroSave.heroes.get(HeroClass.samurai_1).setLock(true);
		wallet(0, 0);
		GameHarness.run(new Step() {
			void run() {
				GameHarness.click(GameHarness.find(OfferButtonListener.class));
				GameHarness.click(GameHarness.find(ContinueClickListener.class));
				Actor buy = GameHarness.find(PayItemBuyListener.class);
				// The first item of the list: 2 yuan for 20 gems, under the offer's 5.
				GameHarness.click(GameHarness.find(buy.getParent().getParent().getChildren().get(0), PayItemBuyListener.class));
				// After picking the cheaper first item, the offer's own buy button is pressed.
				GameHarness.click(buy);
			}
		});
		GameHarness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The expected total of 1108 is 20 gems from the item plus 1000 and 88 more. After
				// it, gold must be 8888 and samurai_1 unlocked, and the flag must be off and saved
				// as a JSON boolean.
				return GameState.getGem() == 20 + 1000 + 88;
			}
		}, 10);
		assertEquals(8888, GameState.getGold());
		assertFalse(GameState.firstBuyGem);
		assertFalse(savedHero(HeroClass.samurai_1).isLock());
		assertTrue(EncryptedFileStore.readEncrypted("config.dat").contains("\"firstBuyGem\":false"));
	}
}
