/*
 * Click handler for the gold badge. It adds a new ShopWindow to the current screen's stage and,
 * unlike the gem handler, plays no sound.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class GoldBarListener extends ChangeListener {
    GoldBarListener(ResourceHud hud) {
        this.hud = hud;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        ScreenManager.getScreen().stage.addActor(new ShopWindow());
    }

    final ResourceHud hud;
}
