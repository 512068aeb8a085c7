/*
 * Shows the fourth HelpTutorial tip. It first resets highlights, which disables touch on the
 * stage's current children. It then adds the "img-mask4" region of the help atlas as an image on
 * the current stage, and opens a dialog with "dark", 125, 200, a right-side portrait and fixed
 * text. A BloodVialTipListener holds both the dialog and the mask, and removes them before
 * advancing the sequence.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.ui.Dialog;
import com.ralvovia.minininja.client.ui.Dialog.PortraitPosition;

final class BloodVialTipStep extends GuideStep
{

    final HelpTutorial help;

    public BloodVialTipStep(HelpTutorial helptutorial, GuideSequence guidesequence)
    {
        super(guidesequence);
        help = helptutorial;
    }

    @Override
    public final void run()
    {
        TutorialHelper.resetHighlights();
        final Image mask = new Image(new TextureRegionDrawable(help.atlas.findRegion("img-mask4")));
        ScreenManager.getScreen().stage.addActor(mask);
        final Dialog dialog = Dialog.show("dark", 125F, 200F, PortraitPosition.right, "\u8840\u74F6\u548C\u53EC\u5524\u4EBA\u7269\u662F\u4E00\u6837\u7684\uFF0C\u5DE6\u4E0B\u89D2\u6570\u503C\u662F\u4F7F\u7528\u9700\u8981\u6D88\u8017\u7684\u7EDF\u5E05\u529B,\u8FBE\u5230\u4F7F\u7528\u6761\u4EF6\u5C31\u4F1A\u53D8\u4EAE\uFF0C\u70B9\u51FB\u4F7F\u7528\u540E\u4F1A\u7ACB\u523B\u6062\u590D\u82F1\u96C4\u7684\u8840\u91CF\u3002");
        dialog.addClickListener(new BloodVialTipListener(this, dialog, mask));
    }
}
