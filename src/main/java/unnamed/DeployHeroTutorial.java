/*
 * Tutorial step that asks the player to pick the hero just unlocked. It shows a hint dialog, then
 * waits for the candidate button of the fire_1 hero class and hooks CandidateHeroListener to it.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.ralvovia.minininja.client.domain.hero.HeroClass;
import com.ralvovia.minininja.client.ui.Dialog;

/**
 * 操作：点击候选上场英雄按钮
 * 触发：弹出提示弹窗：点击选择刚才解锁的英雄上场。
 */
final class DeployHeroTutorial extends GuideStep {
    public DeployHeroTutorial(BattleTutorial screen, GuideSequence sequence) {
        super(sequence);
        this.screen = screen;
    }

    @Override
    public final void run() {
        TutorialHelper.resetHighlights();

        Dialog dialog = Dialog.show("dark", 180, 0, Dialog.PortraitPosition.right, "点击选择刚才解锁的英雄上场。");
        dialog.hideArrow();

        // The actor name is built from the enum constant's name, for example "CandidateHero" +
        // "fire_1".
        Button candidateHero = (Button) TutorialHelper.waitForActor(sequence, "CandidateHero" + HeroClass.fire_1.name());
        candidateHero.addListener(new CandidateHeroListener(this, dialog));
    }

    final BattleTutorial screen;
}
