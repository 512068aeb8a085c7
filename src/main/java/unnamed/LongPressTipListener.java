/*
 * Drives the dialog opened by LongPressTipStep. While the dialog is not finished, a click only
 * calls showFullText. A click on a finished dialog closes it, removes the mask image and calls
 * next() on the step's sequence, which runs the next tip.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.ui.Dialog;

final class LongPressTipListener extends ChangeListener
{

    final LongPressTipStep step;
    private final Dialog dialog;
    private final Image image;

    LongPressTipListener(LongPressTipStep longpresstipstep, Dialog dialog1, Image image1)
    {
        super();
        step = longpresstipstep;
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
