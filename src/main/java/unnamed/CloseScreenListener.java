/*
 * Responds to the settings window's close button by playing a click, closing the window, and
 * unpausing the battle if the current screen is a battle screen.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.manager.SoundManager;

final class CloseScreenListener extends ChangeListener {
	final SettingsWindow parent;

	CloseScreenListener(SettingsWindow window) {
		this.parent = window;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		SoundManager.playClick();
		parent.close();
		// Other screens are left untouched, so the unpause only happens when the settings were
		// opened during a battle.
		if (ScreenManager.getScreen() instanceof BattleScreen) {
			((BattleScreen) ScreenManager.getScreen()).setPaused(false);
		}
	}
}
