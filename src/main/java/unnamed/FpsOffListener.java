/*
 * Turns the FPS display off when its checkbox becomes checked, updating the stored setting and the
 * live flag together.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.domain.Config;

final class FpsOffListener extends ChangeListener {
	final SettingsWindow parent;

	FpsOffListener(SettingsWindow window, Button checkbox) {
		this.parent = window;
		this.checkBox = checkbox;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// A change event also fires when the box is unchecked, and that case is ignored, so
		// unchecking alone never turns FPS back on.
		if (checkBox.isChecked()) {
			SettingsStore.properties.put(Config.fpsEnabled.name(), "false");
			GameState.fpsEnabled = false;
			// The save comes after both the map entry and the flag are set, so the persisted value
			// matches the running state.
			SettingsStore.save();
		}
	}

	private final Button checkBox;
}
