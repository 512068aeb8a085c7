/*
 * Reacts to the music On button. When it becomes checked, it turns on musicEnabled, stores "true"
 * under the music key, saves the settings and starts the current screen's background music.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.domain.Config;
import com.ralvovia.minininja.client.manager.SoundManager;

final class MusicOnListener extends ChangeListener
{
    final SettingsWindow outer;
    private final Button button;

    MusicOnListener(final SettingsWindow outer, final Button button) {
        this.outer = outer;
        this.button = button;
    }
    
    @Override
    public final void changed(final ChangeEvent changeEvent, final Actor actor) {
        // Only the checked state acts; the uncheck fired when Off takes over does nothing here.
        if (button.isChecked()) {
            SoundManager.musicEnabled = true;
            SettingsStore.properties.put(Config.music.name(), "true");
            SettingsStore.save();
            SoundManager.playMusic(ScreenManager.getScreen().getBackgroundMusic());
        }
    }
}
