/*
 * Closes the lucky draw window when its close button reports a change, playing the click sound
 * first.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.manager.SoundManager;

final class LuckyDrawCloseListener extends ChangeListener {
    /**
     * Window this listener closes; set once at construction.
     */
    final LuckyDrawWindow window;

    LuckyDrawCloseListener(LuckyDrawWindow window) {
        this.window = window;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        SoundManager.playClick();
        this.window.close();
    }
}
