/*
 * Turns sound effects off when the sound Off button becomes checked. It clears
 * SoundManager.soundEnabled, stores "false" under the sound key and saves the settings.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.domain.Config;
import com.ralvovia.minininja.client.manager.SoundManager;

final class SoundOffListener extends ChangeListener
{
    final SettingsWindow outer;
    private final Button button;

    SoundOffListener(final SettingsWindow outer, final Button button) {
        this.outer = outer;
        this.button = button;
    }
    
    @Override
    public final void changed(final ChangeEvent changeEvent, final Actor actor) {
        // Skips the uncheck fired when the On button takes over, so only a real switch writes a
        // value.
        if (button.isChecked()) {
            SoundManager.soundEnabled = false;
            SettingsStore.properties.put(Config.sound.name(), "false");
            SettingsStore.save();
        }
    }
}
