/*
 * Change listener attached to a RewardWidget's item button; its changed handler takes no action on
 * a click.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class RewardItemListener extends ChangeListener {
    final RewardWidget outer;

    RewardItemListener(RewardWidget widget) {
        outer = widget;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
    }
}
