/*
 * Drives the dialog opened by FinalTipStep. A click on an unfinished dialog only calls
 * showFullText. A click on a finished one removes the shade image, closes the dialog and calls
 * next(). Because this is the sixth and last HelpTutorial step, that call reaches
 * HelpTutorial.finish().
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.ui.Dialog;

final class FinalTipListener extends ChangeListener
{

    final FinalTipStep step;
    private final Dialog dialog;
    private final Image image;

    FinalTipListener(FinalTipStep finaltipstep, Dialog dialog1, Image image1)
    {
        super();
        step = finaltipstep;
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
            image.remove();
            dialog.close();
            step.sequence.next();
        }
    }
}
