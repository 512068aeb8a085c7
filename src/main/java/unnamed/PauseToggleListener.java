/*
 * Pause button handler: plays the click sound and flips BattleScreen.paused, which render checks
 * each frame to stop or resume the world.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.ralvovia.minininja.client.manager.SoundManager;

final class PauseToggleListener extends ChangeListener {
	final BattleScreen screen;

	PauseToggleListener(BattleScreen screen) {
		this.screen = screen;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		SoundManager.playClick();
		screen.paused = !screen.paused;
	}
}
