/*
 * Shows the third HelpTutorial tip. It resets highlights, which disables touch on the stage's
 * current children. It then adds the "img-mask3" region of the help atlas as an image on the
 * current stage. Next it opens a dialog with "dark", 125, 200, a right-side portrait and fixed
 * text. SummonTipListener removes both the dialog and the image and advances the sequence.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.ui.Dialog;
import com.ralvovia.minininja.client.ui.Dialog.PortraitPosition;

final class SummonTipStep extends GuideStep
{

    final HelpTutorial help;

    public SummonTipStep(HelpTutorial helptutorial, GuideSequence guidesequence)
    {
        super(guidesequence);
        help = helptutorial;
    }

    @Override
    public final void run()
    {
        TutorialHelper.resetHighlights();
        final Image mask = new Image(new TextureRegionDrawable(help.atlas.findRegion("img-mask3")));
        ScreenManager.getScreen().stage.addActor(mask);
        final Dialog dialog = Dialog.show("dark", 125F, 200F, PortraitPosition.right, "\u5F53\u8FBE\u5230\u53EC\u5524\u6761\u4EF6\uFF0C\u76F8\u5E94\u7684\u53EC\u5524\u4EBA\u7269\u5934\u50CF\u5C31\u4F1A\u53D8\u4EAE\uFF0C\u70B9\u51FB\u540E\u5373\u53EF\u53EC\u5524\u4EBA\u7269\u8FDB\u5165\u6218\u573A\u3002\u5DE6\u4E0B\u89D2\u6570\u503C\u662F\u53EC\u5524\u9700\u8981\u6D88\u8017\u7684\u7EDF\u5E05\u529B\u3002");
        dialog.addClickListener(new SummonTipListener(this, dialog, mask));
    }
}
