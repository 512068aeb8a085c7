/*
 * Click handler on the unlock step's hint dialog. It only closes that dialog, leaving arrows in
 * place and the guide sequence where it is, so the step still waits for the unlock button.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.ralvovia.minininja.client.ui.Dialog;

final class UnlockDismissListener extends ChangeListener {
    UnlockDismissListener(UnlockHeroTutorial step, Dialog dialog) {
        this.step = step;
        this.dialog = dialog;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        dialog.close();

    }

    final UnlockHeroTutorial step;
    private final Dialog dialog;
}
