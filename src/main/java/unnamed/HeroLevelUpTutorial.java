/*
 * Final tutorial step shown here. It shows a hint about raising hero and skill levels, waits for
 * the actor named "close", and attaches CloseButtonListener, which closes the dialog and advances
 * the sequence.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.ralvovia.minininja.client.ui.Dialog;

/**
 * 操作：点击关闭
 * 触发：弹出提示弹窗：不同的英雄可以通过提升英雄等级和升级技能等级来增强实力，
 * 祝你早日招募到全部英雄！点击关闭按钮，回到主界面。
 */
final class HeroLevelUpTutorial extends GuideStep {
    public HeroLevelUpTutorial(BattleTutorial screen, GuideSequence sequence) {
        super(sequence);
        this.screen = screen;
    }

    @Override
    public final void run() {
        TutorialHelper.resetHighlights();
        Dialog dialog = Dialog.show("dark", 180, 0, Dialog.PortraitPosition.right, "不同的英雄可以通过提升英雄等级和升级技能等级来增强实力，祝你早日招募到全部英雄！\n点击关闭按钮，回到主界面。");
        dialog.hideArrow();

        // The cast requires the actor named "close" to be a Button.
        Button close = (Button) TutorialHelper.waitForActor(sequence, "close");
        close.addListener(new CloseButtonListener(this, dialog));
    }

    final BattleTutorial screen;
}
