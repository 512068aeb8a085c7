/*
 * Shows the last HelpTutorial tip. After resetting highlights it adds an image of the "shade"
 * region from the "shade.pack" atlas in Assets, not from the help atlas. It then opens a dialog
 * with "dark", 125, 200, a right-side portrait and fixed text. FinalTipListener removes the shade
 * and closes the dialog, which ends the sequence.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.ui.Dialog;
import com.ralvovia.minininja.client.ui.Dialog.PortraitPosition;

final class FinalTipStep extends GuideStep
{

    final HelpTutorial help;

    public FinalTipStep(HelpTutorial helptutorial, GuideSequence guidesequence)
    {
        super(guidesequence);
        help = helptutorial;
    }

    @Override
    public final void run()
    {
        TutorialHelper.resetHighlights();
        Image image = new Image(new TextureRegionDrawable(Assets.get("shade.pack", TextureAtlas.class).findRegion("shade")));
        ScreenManager.getScreen().stage.addActor(image);
        final Dialog dialog = Dialog.show("dark", 125F, 200F, PortraitPosition.right, "\u4EE5\u4E0A\u5C31\u662F\u6240\u6709\u6218\u6597\u64CD\u4F5C\uFF0C\u53EA\u8981\u60A8\u591A\u591A\u64CD\u7EC3\uFF0C\u5FC5\u80FD\u767E\u6218\u767E\u80DC\uFF01\uFF08\u7ED3\u675F\uFF09");
        dialog.addClickListener(new FinalTipListener(this, dialog, image));
    }
}
