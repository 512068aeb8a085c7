/*
 * Tutorial step that asks the player to unlock a hero. It shows a hint, waits for the actor named
 * "operateButton", and wires two listeners: the button advances the sequence, while a click on the
 * dialog only dismisses it.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.ralvovia.minininja.client.ui.Dialog;

/**
 * 操作：点击“解锁”按钮
 * 触发：弹出提示弹窗：点击解锁按钮即可成功解锁英雄。
 */
final class UnlockHeroTutorial extends GuideStep {
    public UnlockHeroTutorial(BattleTutorial screen, GuideSequence sequence) {
        super(sequence);
        this.screen = screen;
    }

    @Override
    public final void run() {
        TutorialHelper.resetHighlights();
        Dialog dialog = Dialog.show("dark", 180, 0, Dialog.PortraitPosition.right, "点击解锁按钮即可成功解锁英雄。");
        dialog.hideArrow();

        Button operateButton = (Button) TutorialHelper.waitForActor(sequence, "operateButton");
        operateButton.addListener(new UnlockHeroClickListener(this, dialog));

        // Dismissing the dialog does not advance the sequence, so the step still waits for
        // operateButton.
        dialog.addClickListener(new UnlockDismissListener(this, dialog));
    }

    final BattleTutorial screen;
}
