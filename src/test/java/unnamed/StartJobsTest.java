/*
 * Desktop game tests over one GameHarness started once for the whole class, so all tests share its
 * screens, its settings and its config.dat. Most tests first put up a new WelcomeScreen inside
 * GameHarness.run, click actors found by listener class or actor name, then poll with
 * GameHarness.waitFor until a screen or actor appears. Saved settings are checked by reading
 * config.dat back through EncryptedFileStore.readEncrypted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.ralvovia.minininja.client.manager.SoundManager;
import com.ralvovia.minininja.client.ui.Dialog;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.BeforeClass;
import org.junit.Test;

/** Welcome screen jobs from a fresh desktop start: defaults, settings, help, Play into the story and tutorial, exit. */
public class StartJobsTest {

	/**
	 * Started once, not per test: a setting changed by one test, such as music off, stays for the
	 * tests that follow.
	 */
	@BeforeClass
	public static void start() throws Exception {
		GameHarness.start();
	}

	/**
	 * Finds an actor by name anywhere under the current screen's stage root, or returns null.
	 */
	private static Actor stageActor(String name) {
		return ScreenManager.getScreen().stage.getRoot().findActor(name);
	}

	/**
	 * Resets each test to the welcome screen, whatever screen an earlier test left.
	 */
	private static void welcome() throws Exception {
		GameHarness.run(new Callable<Void>() {
			public Void call() {
				ScreenManager.setScreen(new WelcomeScreen());
				return null;
			}
		});
	}

	@Test
	public void startWritesDefaultSettings() throws Exception {
		assertTrue(new File("config.dat").exists());
		String json = EncryptedFileStore.readEncrypted("config.dat");
		assertTrue(json, json.contains("\"firstBuyGem\":\"true\""));
		// The saved gold and the game state's gold must agree.
		assertEquals(SettingsStore.getInt("gold"), GameState.getGold());
	}

	@Test
	public void settingsMusicOffIsSaved() throws Exception {
		welcome();
		GameHarness.run(new Callable<Void>() {
			public Void call() {
				// Both clicks happen in one run call, so the music control is found in the panel
				// the first click opened.
				GameHarness.click(GameHarness.find(SettingButtonListener.class));
				GameHarness.click(GameHarness.find(MusicOffListener.class));
				return null;
			}
		});
		assertFalse(SoundManager.musicEnabled);
		assertTrue(EncryptedFileStore.readEncrypted("config.dat").contains("\"music\":\"false\""));
	}

	@Test
	public void helpShowsSixTipsThenCloses() throws Exception {
		welcome();
		GameHarness.run(new Callable<Void>() {
			public Void call() {
				GameHarness.click(GameHarness.find(HelpButtonListener.class));
				// The open dialog is looked up by its class name used as the actor name.
				assertNotNull(stageActor(Dialog.class.getName()));
				// Each tip: the first tap completes the text, the second moves on.
				for (int i = 0; i < 12; i++) {
					GameHarness.click(stageActor("dialogBg"));
				}
				return null;
			}
		});
		// Only the stage's top-level actors are searched; true would mean a HelpDialog is still
		// showing after the last tip.
		assertFalse(GameHarness.run(new Callable<Boolean>() {
			public Boolean call() {
				for (Actor actor : ScreenManager.getScreen().stage.getActors()) {
					if (actor instanceof HelpDialog) {
						return true;
					}
				}
				return false;
			}
		}));
	}

	@Test
	public void playRunsStoryThenTutorialOnMainScreen() throws Exception {
		welcome();
		GameHarness.run(new Callable<Void>() {
			public Void call() {
				GameHarness.click(GameHarness.find(PlayButtonListener.class));
				return null;
			}
		});
		// A one-slot array, so the anonymous Callable can hand out the story screen it saw.
		final StoryScreen[] story = new StoryScreen[1];
		GameHarness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				story[0] = ScreenManager.getScreen() instanceof StoryScreen ? (StoryScreen) ScreenManager.getScreen() : null;
				return story[0] != null;
			}
		}, 60);
		GameHarness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ScreenManager.getScreen() instanceof MainScreen && stageActor(Dialog.class.getName()) != null;
			}
		}, 60);
		// Checked only after MainScreen shows, using the story screen captured earlier.
		assertTrue("the story's atlas is unloaded", story[0].atlas.getTextures().isEmpty());
		GameHarness.run(new Callable<Void>() {
			public Void call() {
				// Two taps move past the opening tutorial text, as with the help tips.
				GameHarness.click(stageActor("dialogBg"));
				GameHarness.click(stageActor("dialogBg"));
				return null;
			}
		});
		GameHarness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return stageActor("arrowLeft") != null;
			}
		}, 10);
		GameHarness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the guide has put a RecruitHeroClickListener on heroButton, the sign
				// that this step is ready.
				return GameHarness.find(stageActor("heroButton"), RecruitHeroClickListener.class) != null;
			}
		}, 10);
		final Actor heroButton = stageActor("heroButton");
		GameHarness.run(new Callable<Void>() {
			public Void call() {
				GameHarness.click(heroButton);
				return null;
			}
		});
		GameHarness.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Actor next = stageActor("operateButton");
				return next != null && next.getActions().size > 0;
			}
		}, 10);
		// Once the guide moves to operateButton, the actions left on heroButton must have been
		// cleared.
		assertEquals("the earlier guide target stops flashing", 0, heroButton.getActions().size);
		final Actor operateButton = stageActor("operateButton");
		assertEquals("tapping the hint, then unlocking, moves on one step", 4, (int) GameHarness.run(new Callable<Integer>() {
			public Integer call() {
				GameHarness.click(stageActor("dialogBg"));
				GameHarness.click(operateButton);
				// The step index is read from the UnlockHeroClickListener; -1 means none was
				// attached, which fails the assert.
				for (EventListener listener : operateButton.getListeners()) {
					if (listener instanceof UnlockHeroClickListener) {
						return ((UnlockHeroClickListener) listener).step.sequence.index;
					}
				}
				return -1;
			}
		}));
	}

	@Test
	public void escapeThenOkExits() throws Exception {
		welcome();
		// The real Application is kept so that every call but exit can be forwarded to it and it
		// can be restored afterwards.
		final Application app = Gdx.app;
		final AtomicBoolean exited = new AtomicBoolean();
		GameHarness.run(new Callable<Void>() {
			public Void call() {
				// Records the exit instead of ending the test's JVM.
				Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(),
						new Class<?>[] { Application.class }, new InvocationHandler() {
							public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
								if (method.getName().equals("exit")) {
									exited.set(true);
									return null;
								}
								// Every other Application call is forwarded unchanged to the real
								// one.
								return method.invoke(app, args);
							}
						});
				// The finally block restores Gdx.app even if a key press or click throws.
				try {
					// Escape raises the exit prompt, and the actor named sure confirms it.
					ScreenManager.getScreen().stage.keyUp(Keys.ESCAPE);
					GameHarness.click(stageActor("sure"));
				} finally {
					Gdx.app = app;
				}
				return null;
			}
		});
		assertTrue(exited.get());
		// Beyond calling exit, the screen must also have set exitAllowed.
		assertTrue(ScreenManager.getScreen().exitAllowed);
	}
}
