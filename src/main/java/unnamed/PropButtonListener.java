/*
 * Handles the main screen's prop button by playing the click sound and adding a newly built
 * ShopWindow to that screen's stage, above the actors already there.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.ralvovia.minininja.client.manager.SoundManager;

final class PropButtonListener extends ChangeListener {
    final MainScreen screen;

    PropButtonListener(MainScreen mainScreen) {
        this.screen = mainScreen;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        SoundManager.playClick();
        this.screen.stage.addActor(new ShopWindow());
    }
}
