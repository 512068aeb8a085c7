/*
 * Settings button handler: plays the click sound, adds a SettingsWindow to the screen's HUD stage
 * and sets paused to true; it does not clear paused itself.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.ralvovia.minininja.client.manager.SoundManager;

final class SettingsClickListener extends ChangeListener {
	final BattleScreen screen;

	SettingsClickListener(BattleScreen screen) {
		this.screen = screen;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		SoundManager.playClick();
		screen.stage.addActor(new SettingsWindow());
		screen.paused = true;
	}
}
