/*
 * Tutorial step that clears highlights and shows a hint dialog saying the start-battle button
 * enters combat. It then waits for the actor named "startButton" and attaches
 * StartBattleTutorialListener, which gets both this step and the open dialog.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.ralvovia.minininja.client.ui.Dialog;

/**
 * 操作：点击“开始战斗”按钮
 * 触发：弹出提示弹窗：点击“开始战斗”即可进入战斗，接下来我会教您如何进行战斗操作。
 */
final class BattleStartTutorial extends GuideStep {
    public BattleStartTutorial(BattleTutorial screen, GuideSequence sequence) {
        super(sequence);
        this.screen = screen;
    }

    @Override
    public final void run() {
        TutorialHelper.resetHighlights();
        Dialog dialog = Dialog.show("dark", 180, 140, Dialog.PortraitPosition.right, "点击“开始战斗”即可进入战斗，接下来我会教您如何进行战斗操作。");
        dialog.hideArrow();

        // waitForActor gets the sequence so the lookup can be tied to this guide run, and the
        // result is cast to Button, so the named actor must be a Button.
        Button startButton = (Button) TutorialHelper.waitForActor(sequence, "startButton");
        startButton.addListener(new StartBattleTutorialListener(this, dialog));
    }

    final BattleTutorial screen;
}
