/*
 * Switches the game's current screen, routing input and music to the new one and disposing the
 * previous one.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.ralvovia.minininja.client.manager.SoundManager;

/**
 * 屏幕管理器
 *
 */
@SuppressWarnings("unchecked")
public final class ScreenManager {
	public static MainGame game;

	/**
	 * A null screen is logged and ignored. The old screen is fetched before the switch and
	 * disposed only after the new one is active.
	 */
	public static synchronized void setScreen(BaseScreen nextScreen) {
		if (nextScreen == null) {
			Gdx.app.log("ScreenManager", "next screen is null");
		} else {
			Screen old = getScreen();
			game.setScreen(nextScreen);
			Gdx.input.setInputProcessor(nextScreen.stage);
			SoundManager.playMusic(nextScreen.getBackgroundMusic());
			if (old != null) {
				old.dispose();
			}
		}
	}

	public static BaseScreen getScreen() {
		return ((BaseScreen) game.getScreen());
	}

	/**
	 * Unchecked cast: a wrong T fails with ClassCastException where the caller uses or assigns the
	 * result.
	 */
	public static <T> T findActorOnScreen(String name) {
		return (T) getScreen().stage.getRoot().findActor(name);
	}
}
