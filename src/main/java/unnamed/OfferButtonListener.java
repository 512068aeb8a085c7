package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.ralvovia.minininja.client.manager.SoundManager;

/**
 * Handles the main screen's offer button, which exists only when GameState.firstBuyGem was set at
 * construction: plays the click sound and adds a new FirstPayWindow to the stage.
 */
final class OfferButtonListener extends ChangeListener {
    final MainScreen screen;

    OfferButtonListener(MainScreen mainScreen) {
        this.screen = mainScreen;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        SoundManager.playClick();
        this.screen.stage.addActor(new FirstPayWindow());
    }
}
