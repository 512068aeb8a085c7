package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.domain.DamageType;
import com.ralvovia.minininja.client.domain.hero.HeroClass;

import java.util.concurrent.Callable;

/** The battle jobs' steps, taken through the game's own screens and buttons. */
final class BattleFlow {
	/** Presses the first button under root that a listener of the given type serves. */
	static boolean click(Actor root, Class<?> listenerType) {
		for (EventListener l : root.getListeners()) {
			if (listenerType.isInstance(l)) {
				root.fire(new ChangeEvent());
				return true;
			}
		}
		if (root instanceof Group) {
			for (Actor child : ((Group) root).getChildren()) {
				if (click(child, listenerType)) {
					return true;
				}
			}
		}
		return false;
	}

	static boolean click(Class<?> listenerType) {
		return click(ScreenManager.getScreen().stage.getRoot(), listenerType);
	}

	/** Starts the game as a returning player (three heroes, levels 1 to 10 won) and opens the main screen. */
	static void toMainScreen() throws Exception {
		GameHarness.start();
		GameHarness.run(new Callable<Void>() {
			public Void call() {
				if (ScreenManager.getScreen() instanceof WelcomeScreen) {
					HeroClass[] team = { HeroClass.fire_1, HeroClass.water_1, HeroClass.wind_1 };
					for (int i = 0; i < 3; i++) {
						SaveData.heroSave.heroes.get(team[i]).setLock(false);
						SaveData.heroClassSlots.slots.put(i + 1, team[i]);
					}
					for (int lv = 1; lv <= 10; lv++) {
						SaveData.unlockNextLevel(lv);
					}
					click(PlayButtonListener.class);
				} else if (!click(ResultExitListener.class)) {
					ScreenManager.setScreen(new MainScreen());
				}
				return null;
			}
		});
		waitFor("main screen", 60, new Callable<Boolean>() {
			public Boolean call() {
				return ScreenManager.getScreen() instanceof MainScreen;
			}
		});
	}

	/** Presses the team window's start button and waits for the battle to run. */
	static BattleScreen start(final TeamSelectWindow window) throws Exception {
		GameHarness.run(new Callable<Boolean>() {
			public Boolean call() {
				return click(window.startButton, StartBattleListener.class);
			}
		});
		waitFor("battle", 30, new Callable<Boolean>() {
			public Boolean call() {
				return ScreenManager.getScreen() instanceof BattleScreen && GameState.battleResult.getGameTime() > 2;
			}
		});
		return (BattleScreen) ScreenManager.getScreen();
	}

	/** Waits for the result window that ends the battle. */
	static BattleResultWindow result() throws Exception {
		waitFor("result window", 30, new Callable<Boolean>() {
			public Boolean call() {
				return find(BattleResultWindow.class) != null;
			}
		});
		return find(BattleResultWindow.class);
	}

	static void kill(HeroActor unit) {
		unit.takeDamage(null, 1e9f, DamageType.attack, null, 0);
	}

	static <T> T find(Class<T> type) {
		for (Actor a : ScreenManager.getScreen().stage.getActors()) {
			if (type.isInstance(a)) {
				return type.cast(a);
			}
		}
		return null;
	}

	static void waitFor(String what, int seconds, Callable<Boolean> condition) throws Exception {
		try {
			GameHarness.waitFor(condition, seconds);
		} catch (AssertionError e) {
			throw new AssertionError("no " + what);
		}
	}
}
