/*
 * Change listener attached to a RewardWidget's gold button; its changed handler takes no action on
 * a click.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class RewardGoldListener extends ChangeListener {
    final RewardWidget outer;

    RewardGoldListener(RewardWidget widget) {
        outer = widget;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
    }
}
