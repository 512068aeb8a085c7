/*
 * Drives the dialog opened by SummonTipStep. A click on an unfinished dialog only calls
 * showFullText. A click on a finished one closes the dialog, removes the mask image and calls
 * next(), which runs BloodVialTipStep.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.ui.Dialog;

final class SummonTipListener extends ChangeListener
{

    final SummonTipStep step;
    private final Dialog dialog;
    private final Image image;

    SummonTipListener(SummonTipStep summontipstep, Dialog dialog1, Image image1)
    {
        super();
        step = summontipstep;
        dialog = dialog1;
        image = image1;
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
            image.remove();
            step.sequence.next();
        }
    }
}
