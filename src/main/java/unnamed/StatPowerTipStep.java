/*
 * Shows the second HelpTutorial tip. It resets highlights and adds the "img-mask2" region of the
 * help atlas as an image on the current stage. It then opens a dialog with "dark", 125, 200, a
 * right-side portrait and fixed text. StatPowerTipListener removes both the dialog and the image
 * and advances the sequence.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.ui.Dialog;
import com.ralvovia.minininja.client.ui.Dialog.PortraitPosition;

final class StatPowerTipStep extends GuideStep
{

    final HelpTutorial help;

    public StatPowerTipStep(HelpTutorial helptutorial, GuideSequence guidesequence)
    {
        super(guidesequence);
        help = helptutorial;
    }

    @Override
    public final void run()
    {
        TutorialHelper.resetHighlights();
        final Image mask = new Image(new TextureRegionDrawable(help.atlas.findRegion("img-mask2")));
        ScreenManager.getScreen().stage.addActor(mask);
        final Dialog dialog = Dialog.show("dark", 125F, 200F, PortraitPosition.right, "\u7EDF\u5E05\u529B\u662F\u4F1A\u81EA\u52A8\u589E\u957F\u7684\u80FD\u91CF\uFF0C\u53EC\u5524\u5355\u4F4D\u548C\u4F7F\u7528\u8840\u74F6\u90FD\u9700\u8981\u6D88\u8017\u7EDF\u5E05\u529B\uFF0C\u5347\u7EA7\u540E\u4F1A\u63D0\u5347\u589E\u957F\u901F\u5EA6\u548C\u4E0A\u9650\u3002");
        dialog.addClickListener(new StatPowerTipListener(this, dialog, mask));
    }
}
