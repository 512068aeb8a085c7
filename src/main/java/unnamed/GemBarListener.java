/*
 * Click handler for the gem badge. It plays the click sound and adds a new BuyGemWindow to the
 * current screen's stage on every change event.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.ralvovia.minininja.client.manager.SoundManager;

final class GemBarListener extends ChangeListener {
    GemBarListener(ResourceHud hud) {
        this.hud = hud;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        SoundManager.playClick();
        ScreenManager.getScreen().stage.addActor(new BuyGemWindow());
    }

    final ResourceHud hud;
}
