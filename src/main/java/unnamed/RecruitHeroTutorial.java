/*
 * First tutorial step shown here. It shows a hint telling the player to open the hero screen and
 * places an animated pointing hand near the bottom left. It then waits for the actor named
 * "heroButton" and attaches RecruitHeroClickListener, which removes arrows, closes the dialog and
 * advances the guide sequence.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.ui.Dialog;

/**
 * 操作：点击“英雄”按钮
 * 触发：弹出提示弹窗：首先招募一个可以战斗的忍者。点击“英雄”按钮进入英雄界面。
 */
final class RecruitHeroTutorial extends GuideStep {
    public RecruitHeroTutorial(BattleTutorial screen, GuideSequence sequence) {
        super(sequence);
        this.screen = screen;
    }

    @Override
    public final void run() {
        TutorialHelper.resetHighlights();
        Dialog dialog = Dialog.show("dark", 80, 80, Dialog.PortraitPosition.right, "首先招募一个可以战斗的忍者。\n点击“英雄”按钮进入英雄界面。");
        dialog.hideArrow();

        // The image and the sprite use the same hand region. The sprite is flipped horizontally
        // and becomes the image's drawable, so the hand points the other way.
        Image arrowLeft = new Image(Assets.getCommonAtlas().findRegion("img-hand"));
        Sprite sprite = new Sprite(Assets.getCommonAtlas().findRegion("img-hand"));
        sprite.flip(true, false);
        arrowLeft.setDrawable(new TextureRegionDrawable(sprite));

        // The hand is named like the other guide arrows so it can be found by name later.
        arrowLeft.setName("arrowLeft");
        // With touch disabled, taps pass through the hand to the buttons beneath it.
        arrowLeft.setTouchable(Touchable.disabled);
        arrowLeft.setPosition(120, 10);
        // Each cycle lasts 1.05 s, the longer of the two parallel sequences. The hand moves 12 px
        // left and back within 0.7 s, rests, and cycles red, yellow and white for the whole
        // period.
        RepeatAction action = Actions.forever(Actions.parallel(
                Actions.sequence(Actions.moveBy(-12, 0, 0.35f), Actions.moveBy(12, 0, 0.35f)),
                Actions.sequence(Actions.color(Color.RED, 0.35f), Actions.color(Color.YELLOW, 0.35f), Actions.color(Color.WHITE, 0.35f))
        ));
        arrowLeft.addAction(action);

        // The hand goes on the current screen's stage rather than in the dialog, so it outlives
        // the dialog until arrows are removed.
        ScreenManager.getScreen().stage.addActor(arrowLeft);

        Button heroButton = (Button) TutorialHelper.waitForActor(sequence, "heroButton");
        heroButton.addListener(new RecruitHeroClickListener(this, dialog));
    }

    final BattleTutorial screen;
}
