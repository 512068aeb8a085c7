/*
 * Shows the first HelpTutorial tip. It resets highlights, which disables touch on the stage's
 * current children. It then adds the "img-mask1" region of the help atlas as an image on the
 * current stage. Next it opens a dialog with "dark", 125, 310, a right-side portrait and fixed
 * text. A LongPressTipListener removes both the dialog and the image, then advances the sequence.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.ui.Dialog;
import com.ralvovia.minininja.client.ui.Dialog.PortraitPosition;

final class LongPressTipStep extends GuideStep
{

    final HelpTutorial help;

    public LongPressTipStep(HelpTutorial helptutorial, GuideSequence guidesequence)
    {
        super(guidesequence);
        help = helptutorial;
    }

    @Override
    public final void run()
    {
        TutorialHelper.resetHighlights();
        final Image mask = new Image(new TextureRegionDrawable(help.atlas.findRegion("img-mask1")));
        ScreenManager.getScreen().stage.addActor(mask);
        final Dialog dialog = Dialog.show("dark", 125F, 310F, PortraitPosition.right, "\u957F\u6309\u5C4F\u5E55\u7684\u5DE6\u53F3\u8FB9\u5C31\u53EF\u63A7\u5236\u4EBA\u7269\u5DE6\u53F3\u79FB\u52A8\u3002\n\u5F53\u4EBA\u72693\u79D2\u6CA1\u53D7\u5230\u653B\u51FB\u5C31\u4F1A\u81EA\u52A8\u56DE\u8840\uFF0C\u6218\u6597\u65F6\u8BF7\u5584\u7528\u8FD9\u4E2A\u7279\u70B9\u3002");
        dialog.addClickListener(new LongPressTipListener(this, dialog, mask));
    }
}
