/*
 * Opens the settings dialog from the welcome screen: plays the click sound and adds a new
 * SettingsWindow to that screen's stage, where it draws above existing actors.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.ralvovia.minininja.client.manager.SoundManager;

final class SettingButtonListener extends ChangeListener {
    final WelcomeScreen screen;

    SettingButtonListener(WelcomeScreen welcomeScreen) {
        this.screen = welcomeScreen;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        SoundManager.playClick();
        screen.stage.addActor(new SettingsWindow());
    }
}
