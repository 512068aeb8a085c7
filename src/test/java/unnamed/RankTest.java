/*
 * Tests the rank window and nickname prompts against a RankServer on a loopback port, written into
 * ralvovia.ini by GameHarness.startGameServer. Setup wraps Gdx.input in a proxy that queues every
 * text-input listener into prompts and passes all other calls to the real input. It then loads
 * again through LoadingScreen and lands on the main screen. Tests click listeners on the render
 * thread and answer queued prompts from the test thread. They then wait for label texts under a
 * given actor type. After each test, dialogs are closed and unanswered prompts dropped.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.ralvovia.client.Ralvovia;
import com.ralvovia.minininja.client.domain.Config;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import rankserver.RankServer;

/**
 * Rank and nickname from the desktop start, against the game server's stand-in on a free loopback
 * port that ralvovia.ini points the client at. Each test plays a new device (imei).
 */
public class RankTest {
	static HttpServer server;
	/**
	 * Counter behind the device ids, so successive calls give device1, device2 and so on.
	 */
	static int devices;
	/** Text inputs the game asks for; the test answers them off the render thread, as the platform does. */
	static final BlockingQueue<TextInputListener> prompts = new LinkedBlockingQueue<TextInputListener>();

	@BeforeClass
	public static void toMainScreen() throws Exception {
		server = GameHarness.startGameServer();
		GameHarness.start();
		// The real input is captured before Gdx.input is replaced, so the proxy can forward every
		// call other than getTextInput to it.
		GameHarness.run(() -> {
			final Input input = Gdx.input;
			Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] { Input.class },
					(proxy, method, args) -> {
						if (method.getName().equals("getTextInput")) {
							prompts.add((TextInputListener) args[0]);
							return null;
						}
						return method.invoke(input, args);
					});
			// A new LoadingScreen is set, and the wait below gives it up to 120 s to move on
			// before the main screen replaces it.
			ScreenManager.setScreen(new LoadingScreen());
			return null;
		});
		GameHarness.waitFor(() -> !(ScreenManager.getScreen() instanceof LoadingScreen), 120);
		GameHarness.run(() -> {
			ScreenManager.setScreen(new MainScreen());
			return null;
		});
	}

	@AfterClass
	public static void stopServer() {
		GameHarness.stopGameServer(server);
	}

	@After
	public void closeWindows() throws Exception {
		close(BaseDialog.class);
		prompts.clear();
	}

	/** A new device, with the client initialised as the game does it. */
	static void newDevice() {
		// Only the device argument changes between calls, so the server sees a new player each
		// time while the URL, app id and channel stay the same.
		Ralvovia.init(GameConfig.serverUrl, Ralvovia.getAppid(), "device" + (++devices), GameConfig.channel,
				GameConfig.deviceId);
	}

	/** A new device whose player the server already holds. */
	static void registered(String nickname, int score) {
		newDevice();
		// Adds the player with the given nickname and score for the device just set, before any
		// window is opened.
		Ralvovia.addPlayer(nickname, score, "1,0");
	}

	static void click(final Class<? extends EventListener> listener) throws Exception {
		GameHarness.run(() -> {
			GameHarness.click(GameHarness.find(listener));
			return null;
		});
	}

	static void answer(String text) throws Exception {
		// Blocks up to 30 s for the game to ask. The answer is given from the test thread, not the
		// render thread.
		TextInputListener prompt = prompts.poll(30, TimeUnit.SECONDS);
		assertNotNull("no nickname prompt", prompt);
		prompt.input(text);
	}

	static void close(final Class<? extends Actor> type) throws Exception {
		GameHarness.run(() -> {
			// Loops over a copy of the stage's actor array, because closing a dialog can change
			// that array during the loop.
			for (Actor actor : new Array<Actor>(ScreenManager.getScreen().stage.getActors())) {
				if (type.isInstance(actor)) {
					((BaseDialog) actor).close();
				}
			}
			return null;
		});
	}

	/** The label texts inside actors of the given type on the stage. */
	static List<String> texts(final Class<? extends Actor> type) throws Exception {
		return GameHarness.run(() -> shown(type));
	}

	static List<String> shown(Class<? extends Actor> type) {
		List<String> texts = new ArrayList<String>();
		collect(ScreenManager.getScreen().stage.getRoot(), type, false, texts);
		return texts;
	}

	/**
	 * Once an actor of the type is met, inside stays true for all its descendants. Every Label
	 * under it is collected in tree order, and labels elsewhere are ignored.
	 */
	static void collect(Actor actor, Class<? extends Actor> type, boolean inside, List<String> texts) {
		inside |= type.isInstance(actor);
		if (inside && actor instanceof Label) {
			texts.add(((Label) actor).getText().toString());
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				collect(child, type, inside, texts);
			}
		}
	}

	static void waitForText(final Class<? extends Actor> type, final String text) throws Exception {
		// Polls the shown texts on the render thread for up to 30 s until the exact text appears.
		GameHarness.waitFor(() -> shown(type).contains(text), 30);
	}

	@Test
	public void firstNicknameThenRankListShowsPlayer() throws Exception {
		newDevice();
		click(RankClickListener.class);
		answer("忍者_甲1");
		waitForText(MyRankRow.class, "昵称：忍者_甲1");
		assertTrue(texts(RankRow.class).contains("忍者_甲1"));
		assertFalse(texts(MyRankRow.class).contains("我的排名：未上榜"));
	}

	@Test
	public void nicknameChange() throws Exception {
		registered("改名前", 0);
		click(RankClickListener.class);
		waitForText(MyRankRow.class, "昵称：改名前");
		click(ModifyNicknameListener.class);
		answer("改名后");
		waitForText(MyRankRow.class, "昵称：改名后");
		close(RankWindow.class);
		click(RankClickListener.class);
		waitForText(MyRankRow.class, "昵称：改名后");
		assertTrue(texts(RankRow.class).contains("改名后"));
		assertFalse(texts(RankRow.class).contains("改名前"));
	}

	@Test
	public void higherScoreUpdatesRank() throws Exception {
		registered("高分对手", 500000);
		registered("追赶者", 0);
		try {
			click(RankClickListener.class);
			waitForText(MyRankRow.class, "昵称：追赶者");
			// Against a rival with 500000, a player with 0 must not be first. Raising the stored
			// endless score to 1000000 and reopening the window must show that score and rank 1.
			assertFalse(texts(MyRankRow.class).contains("我的排名：1"));
			close(RankWindow.class);
			SettingsStore.properties.put(Config.endlessScore.name(), "1000000");
			click(RankClickListener.class);
			waitForText(MyRankRow.class, "无尽：1000000");
			assertTrue(texts(MyRankRow.class).contains("我的排名：1"));
		} finally {
			// Resets the shared endless score even when an assertion fails, so later tests don't
			// start with it.
			SettingsStore.properties.put(Config.endlessScore.name(), "0");
		}
	}

	@Test
	public void blankInvalidOrLongNicknamesAreRefused() throws Exception {
		// Each case pairs a refused nickname with the text expected in the MessageDialog: blank,
		// with a space and punctuation, and eight characters.
		String[][] cases = { { "", "昵称不能为空" }, { "a b!", "昵称不能包含非法字符" }, { "一二三四五六七八", "昵称太长" } };
		newDevice();
		for (String[] refused : cases) {
			click(RankClickListener.class);
			answer(refused[0]);
			waitForText(MessageDialog.class, refused[1]);
			close(MessageDialog.class);
		}
		// A null update for this device is taken as proof that the refused first nicknames created
		// no player.
		assertNull("nothing was sent", Ralvovia.updatePlayerRankByImei(0, "1,0"));
		registered("查名者", 0);
		click(RankClickListener.class);
		waitForText(MyRankRow.class, "昵称：查名者");
		// The same cases go through the change path, and afterwards the nickname must be
		// unchanged.
		for (String[] refused : cases) {
			click(ModifyNicknameListener.class);
			answer(refused[0]);
			waitForText(MessageDialog.class, refused[1]);
			close(MessageDialog.class);
		}
		assertTrue(texts(MyRankRow.class).contains("昵称：查名者"));
	}

	@Test
	public void takenNicknameShowsServerMessage() throws Exception {
		registered("重名者", 0);
		newDevice();
		click(RankClickListener.class);
		answer("重名者");
		waitForText(MessageDialog.class, "昵称已被使用");
		// A null update means the taken nickname did not add this new device's player.
		assertNull("not added", Ralvovia.updatePlayerRankByImei(0, "1,0"));
	}

	@Test
	public void serverDownGivesNetworkError() throws Exception {
		int port = server.getAddress().getPort();
		// With the server stopped, the rank request must end in the network error message. The
		// finally block restarts the server on the same port, so the URL in ralvovia.ini stays
		// valid for later tests.
		server.stop(0);
		try {
			newDevice();
			click(RankClickListener.class);
			waitForText(MessageDialog.class, "网络异常");
		} finally {
			server = RankServer.start(port);
		}
	}
}
