/*
 * Plays the click sound, then starts a new HelpTutorial by calling next() on it, each time the
 * welcome screen's help button fires.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.ralvovia.minininja.client.manager.SoundManager;

final class HelpButtonListener extends ChangeListener {
    final WelcomeScreen screen;

    HelpButtonListener(WelcomeScreen welcomeScreen) {
        this.screen = welcomeScreen;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        SoundManager.playClick();
        new HelpTutorial().next();
    }
}
