/*
 * First BattleTutorial step. It resets highlights and opens a dialog with "dark", 80, 80, a
 * left-side portrait and fixed text, without any mask image. OpeningDialogListener closes the
 * dialog and calls next(), which runs RecruitHeroTutorial.
 */
package unnamed;

import com.ralvovia.minininja.client.ui.Dialog;
import com.ralvovia.minininja.client.ui.Dialog.PortraitPosition;

final class OpeningDialogStep extends GuideStep
{

    final BattleTutorial tutorial;

    public OpeningDialogStep(BattleTutorial battletutorial, GuideSequence guidesequence)
    {
        super(guidesequence);
        tutorial = battletutorial;
    }

    @Override
    public final void run()
    {
        TutorialHelper.resetHighlights();
        final Dialog dialog = Dialog.show("dark", 80F, 80F, PortraitPosition.left, "\u5FCD\u6751\u9996\u9886\u6C42\u89C1\uFF01\u6211\u7B49\u4E00\u76F4\u4EE5\u6765\u627F\u8499\u57CE\u4E3B\u5927\u4EBA\u7684\u7167\u987E\uFF0C\u5728\u8FD9\u6218\u706B\u56DB\u8D77\u7684\u65F6\u4EE3\uFF0C\u6211\u7B49\u613F\u8A93\u6B7B\u6548\u5FE0\u3002");
        dialog.addClickListener(new OpeningDialogListener(this, dialog));
    }
}
