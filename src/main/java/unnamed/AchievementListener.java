/*
 * Opens the achievement window when its main-screen button changes: plays the click sound, then
 * adds a new AchievementWindow built from the saved achievements to the owner's stage.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.actor.window.AchievementWindow;
import com.ralvovia.minininja.client.manager.SoundManager;

final class AchievementListener extends ChangeListener {
    /**
     * Screen whose stage receives the window.
     */
    final MainScreen owner;

    AchievementListener(MainScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        SoundManager.playClick();
        owner.stage.addActor(new AchievementWindow(
                SaveData.achievements));
    }
}
