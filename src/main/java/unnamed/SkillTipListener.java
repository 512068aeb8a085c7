/*
 * Drives the dialog opened by SkillTipStep. An unfinished dialog only gets showFullText on a
 * click. A finished one is closed, the mask image is removed, and next() on the step's sequence
 * runs FinalTipStep.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.ui.Dialog;

final class SkillTipListener extends ChangeListener
{

    final SkillTipStep step;
    private final Dialog dialog;
    private final Image image;

    SkillTipListener(SkillTipStep skilltipstep, Dialog dialog1, Image image1)
    {
        super();
        step = skilltipstep;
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
