/*
 * Handles the main screen's hero button: after the click sound, it adds a new HeroSelectWindow to
 * that screen's stage, so every press adds another window.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.ralvovia.minininja.client.manager.SoundManager;

final class HeroWindowButtonListener extends ChangeListener {
    final MainScreen screen;

    HeroWindowButtonListener(MainScreen mainScreen) {
        this.screen = mainScreen;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        SoundManager.playClick();
        screen.stage.addActor(new HeroSelectWindow());
    }
}
