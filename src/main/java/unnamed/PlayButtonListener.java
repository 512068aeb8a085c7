/*
 * Wired to the welcome screen's play button; after the click sound, it replaces the current screen
 * with a new LoadingScreen, which then chooses between the story screen and the main screen.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.ralvovia.minininja.client.manager.SoundManager;

final class PlayButtonListener extends ChangeListener {
    final WelcomeScreen screen;

    PlayButtonListener(WelcomeScreen welcomeScreen) {
        this.screen = welcomeScreen;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent changeEvent, Actor actor) {
        SoundManager.playClick();

        /* 加载游戏资源并进入游戏 */
        ScreenManager.setScreen(new LoadingScreen());
    }
}
