/*
 * When the button fires, clears the tutorial arrows, closes the given dialog and then advances the
 * step's sequence to its next step, in that order.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.ralvovia.minininja.client.ui.Dialog;

final class StartBattleTutorialListener extends ChangeListener {
    StartBattleTutorialListener(BattleStartTutorial step, Dialog dialog) {
        this.step = step;
        this.dialog = dialog;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        TutorialHelper.removeArrows();
        dialog.close();
        this.step.sequence.next();
    }

    final BattleStartTutorial step;
    private final Dialog dialog;
}
