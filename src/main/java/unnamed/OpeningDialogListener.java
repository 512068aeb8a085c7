/*
 * Drives the opening BattleTutorial dialog. A click on an unfinished dialog only calls
 * showFullText. A finished dialog is closed and the sequence moves on. No image is removed, since
 * OpeningDialogStep adds none.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.ui.Dialog;

final class OpeningDialogListener extends ChangeListener
{

    final OpeningDialogStep step;
    private final Dialog dialog;

    OpeningDialogListener(OpeningDialogStep openingdialogstep, Dialog dialog1)
    {
        super();
        step = openingdialogstep;
        dialog = dialog1;
    }

    @Override
    public final void changed(ChangeEvent changeevent, Actor actor)
    {
        if (!dialog.isFinished())
        {
            dialog.showFullText();
        } else
        {
            dialog.close();
            step.sequence.next();
        }
    }
}
