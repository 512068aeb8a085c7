/*
 * Plays the click sound and advances the main screen to the next chapter; nextChapter itself
 * ignores the press once the last chapter is showing.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.ralvovia.minininja.client.manager.SoundManager;

final class RightArrowListener extends ChangeListener {
    final MainScreen screen;

    RightArrowListener(MainScreen mainScreen) {
        this.screen = mainScreen;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        SoundManager.playClick();
        this.screen.nextChapter();
    }
}
