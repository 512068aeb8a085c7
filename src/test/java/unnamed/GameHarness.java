package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ralvovia.minininja.desktop.DesktopLauncher;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import rankserver.RankServer;

/**
 * Starts the desktop game once per JVM through its launcher, from a clean working directory,
 * and runs test steps on the render thread.
 */
public final class GameHarness {
	static final String[] SAVE_FILES = { "config.dat", "heroSave.dat", "levelRecordSave.dat", "userAchievement.dat",
			"selectedHeroSave.dat", "config.ini", "account.ini" };

	public static synchronized void start() throws Exception {
		if (ScreenManager.game != null) {
			return;
		}
		for (String name : SAVE_FILES) {
			new File(name).delete();
		}
		DesktopLauncher.main(new String[0]);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ScreenManager.game != null && ScreenManager.game.getScreen() instanceof WelcomeScreen;
			}
		}, 60);
	}

	/** Runs the step on the render thread and returns its result, rethrowing what it throws. */
	public static <T> T run(final Callable<T> step) throws Exception {
		final AtomicReference<T> result = new AtomicReference<T>();
		final AtomicReference<Throwable> error = new AtomicReference<Throwable>();
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				try {
					result.set(step.call());
				} catch (Throwable t) {
					error.set(t);
				} finally {
					done.countDown();
				}
			}
		});
		if (!done.await(60, TimeUnit.SECONDS)) {
			throw new AssertionError("render thread did not run the step");
		}
		if (error.get() instanceof Exception) {
			throw (Exception) error.get();
		}
		if (error.get() != null) {
			throw new AssertionError(error.get());
		}
		return result.get();
	}

	/** Polls the condition on the render thread until it holds, failing after the given seconds. */
	public static void waitFor(Callable<Boolean> condition, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			if (Gdx.app != null && Boolean.TRUE.equals(run(condition))) {
				return;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("condition not met in " + seconds + " s");
	}

	/** Presses and releases at the actor's centre, on what a tap there hits (call on the render thread). */
	public static void click(Actor actor) {
		Actor hit = actor.hit(actor.getWidth() / 2, actor.getHeight() / 2, true);
		actor = hit != null ? hit : actor;
		Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		for (InputEvent.Type type : new InputEvent.Type[] { InputEvent.Type.touchDown, InputEvent.Type.touchUp }) {
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setStage(actor.getStage());
			event.setStageX(at.x);
			event.setStageY(at.y);
			actor.fire(event);
		}
	}

	/** The last actor on the current screen's stage that holds a listener of the given class, or null. */
	public static Actor find(Class<? extends EventListener> listenerType) {
		return find(ScreenManager.getScreen().stage.getRoot(), listenerType);
	}

	/** The last actor under the given one that holds a listener of the given class, or null. */
	public static Actor find(Actor actor, Class<? extends EventListener> listenerType) {
		Actor found = null;
		for (EventListener listener : actor.getListeners()) {
			if (listenerType.isInstance(listener)) {
				found = actor;
			}
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				Actor inChild = find(child, listenerType);
				found = inChild != null ? inChild : found;
			}
		}
		return found;
	}

	/** The last actor of the given type on the current screen's stage, or null. */
	public static <T> T onStage(Class<T> type) {
		T found = null;
		for (Actor actor : ScreenManager.getScreen().stage.getActors()) {
			found = type.isInstance(actor) ? type.cast(actor) : found;
		}
		return found;
	}

	/**
	 * Starts the game server's stand-in on a free loopback port and points the client and the versus
	 * probe at it through ralvovia.ini, which the game reads at its start.
	 */
	public static HttpServer startGameServer() throws Exception {
		HttpServer server = RankServer.start(0);
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		Properties ini = new Properties();
		ini.setProperty("serverUrl", url);
		ini.setProperty("publicKey", RankServer.PUBLIC_KEY);
		ini.setProperty("probeUrl", url);
		FileOutputStream out = new FileOutputStream("ralvovia.ini");
		ini.store(out, null);
		out.close();
		return server;
	}

	public static void stopGameServer(HttpServer server) {
		server.stop(0);
		new File("ralvovia.ini").delete();
	}
}
