/*
 * Turns horizontal flings into chapter changes on the main screen, and only while the current
 * chapter page accepts touches; MainScreen.enableSwipe wraps it in a GestureDetector.
 */
package unnamed;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.Touchable;

final class ChapterSwipeListener extends GestureDetector.GestureAdapter {
    final MainScreen screen;

    ChapterSwipeListener(MainScreen mainScreen) {
        this.screen = mainScreen;
    }

    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        if (this.screen.currentChapter.getTouchable().equals(Touchable.enabled)) {
            // Speeds within 50 either way are ignored; a leftward fling (negative x) advances, a
            // rightward one goes back.
            if (velocityX < -50.0F) {
                screen.nextChapter();
            } else if (velocityX > 50.0F) {
                screen.asyncStateOrdinals();
            }
        }
        return false;
    }
}
