/*
 * Shows the fifth HelpTutorial tip. It resets highlights and adds the "img-mask5" region of the
 * help atlas as an image on the current stage. It then opens a dialog with "dark", 125, 200, a
 * right-side portrait and fixed text. SkillTipListener removes both the dialog and the image and
 * advances the sequence.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.ui.Dialog;
import com.ralvovia.minininja.client.ui.Dialog.PortraitPosition;

final class SkillTipStep extends GuideStep
{

    final HelpTutorial help;

    public SkillTipStep(HelpTutorial helptutorial, GuideSequence guidesequence)
    {
        super(guidesequence);
        help = helptutorial;
    }

    @Override
    public final void run()
    {
        TutorialHelper.resetHighlights();
        final Image mask = new Image(new TextureRegionDrawable(help.atlas.findRegion("img-mask5")));
        ScreenManager.getScreen().stage.addActor(mask);
        final Dialog dialog = Dialog.show("dark", 125F, 200F, PortraitPosition.right, "\u82F1\u96C4\u7684\u6280\u80FD\u4E0D\u6D88\u8017\u4EFB\u4F55\u80FD\u91CF\uFF0C\u53EA\u8981\u4E0D\u5728\u51B7\u5374\u65F6\u95F4\u5373\u53EF\u70B9\u51FB\u4F7F\u7528\uFF0C\u6218\u6597\u65F6\u8981\u591A\u591A\u4F7F\u7528\u6280\u80FD\u3002");
        dialog.addClickListener(new SkillTipListener(this, dialog, mask));
    }
}
