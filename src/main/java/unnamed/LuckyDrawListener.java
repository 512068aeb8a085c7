/*
 * Plays the click sound and adds a fresh LuckyDrawWindow to the main screen's stage each time its
 * button changes, so repeated clicks each add another window.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.manager.SoundManager;

final class LuckyDrawListener extends ChangeListener {
    final MainScreen owner;

    LuckyDrawListener(MainScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        SoundManager.playClick();
        owner.stage.addActor(new LuckyDrawWindow());
    }
}
