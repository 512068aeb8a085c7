/*
 * Turns the FPS display on when its checkbox becomes checked, writing "true" to the stored setting
 * and the live game flag, then saving.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.domain.Config;

final class FpsOnListener extends ChangeListener {
	final SettingsWindow parent;

	FpsOnListener(SettingsWindow window, Button checkbox) {
		this.parent = window;
		this.checkBox = checkbox;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// Only the checked transition acts, so unchecking this box does nothing by itself.
		if (checkBox.isChecked()) {
			SettingsStore.properties.put(Config.fpsEnabled.name(), "true");
			GameState.fpsEnabled = true;
			SettingsStore.save();
		}
	}

	private final Button checkBox;
}
