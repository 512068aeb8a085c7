/*
 * Button handler that plays a click, installs a fresh MainScreen and only then turns on its swipe
 * handling.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.ralvovia.minininja.client.manager.SoundManager;

final class ScreenSwitchListener extends ChangeListener {
	final GameStage parent;

	ScreenSwitchListener(GameStage parent) {
		this.parent = parent;
	}

	public final void changed(ChangeEvent event, Actor actor) {
		SoundManager.playClick();
		MainScreen screen = new MainScreen();
		ScreenManager.setScreen(screen);
		screen.enableSwipe();
	}
}
