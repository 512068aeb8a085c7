/*
 * Tutorial step that tells the player to tap the level button. It shows the hint dialog, waits for
 * the actor named "levelButton1", and attaches LevelButtonListener to advance the sequence.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.ralvovia.minininja.client.ui.Dialog;

/**
 * 操作：点击“关卡”按钮
 * 触发：弹出提示弹窗：接下来，我简单介绍一下如何战斗，先点击关卡按钮。
 */
final class LevelSelectTutorial extends GuideStep {
    public LevelSelectTutorial(BattleTutorial screen, GuideSequence sequence) {
        super(sequence);
        this.screen = screen;
    }

    @Override
    public final void run() {
        TutorialHelper.resetHighlights();
        Dialog dialog = Dialog.show("dark", 180, 0, Dialog.PortraitPosition.right, "接下来，我简单介绍一下如何战斗，先点击关卡按钮。");
        dialog.hideArrow();

        Button levelButton1 = (Button) TutorialHelper.waitForActor(sequence, "levelButton1");
        levelButton1.addListener(new LevelButtonListener(this, dialog));
    }

    final BattleTutorial screen;
}
