/*
 * Builds the animated title screen and its three buttons. Effects are layered by the order actors
 * join the stage: looping snow, six twinkling stars and three meteors come first, then the
 * bg-welcome-2 image over them, then the logo, the title label and the buttons on top. The play,
 * setting and help buttons each get a listener holding this screen, and the meteors use SnowMover
 * with the same screen. Music is chosen through getBackgroundMusic.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.manager.SoundManager;

public final class WelcomeScreen extends BaseScreen {
    private final TextureAtlas atlas = Assets.get("screen-welcome.pack",
            TextureAtlas.class);

    public WelcomeScreen() {
        // The first welcome background goes into the base screen's splashImage field rather than
        // being added to the stage here.
        splashImage = new Image(this.atlas.findRegion("bg-welcome-1"));
        TextureRegion[] snowRegions = TextureRegions.getRegions(
                "effect-welcome.pack", "mot-snow");
        // Snow starts on its first region, so it is visible before the looping animation takes
        // over.
        Image snow = new Image(snowRegions[0]);
        snow.setPosition(0, 150);
        this.stage.addActor(snow);
        snow.addAction(Actions.forever(FrameAnimationAction.createAnimation(
                0.8f, snowRegions)));

        TextureRegion[] starRegions = TextureRegions.getRegions(
                "effect-welcome.pack", "mot-star");

        // Stars are created without a region and given only a looping frame animation; their
        // timing values differ from 0.17 to 0.25, which keeps them out of step, and each has its
        // own position and scale.
        Image star1 = new Image();
        star1.setPosition(22, 375);
        this.stage.addActor(star1);
        star1.addAction(Actions.forever(FrameAnimationAction.createAnimation(
                0.2f, starRegions)));

        Image star2 = new Image();
        star2.setPosition(434, 446);
        star2.setScale(0.9f);
        this.stage.addActor(star2);
        star2.addAction(Actions.forever(FrameAnimationAction.createAnimation(
                0.22f, starRegions)));

        Image star3 = new Image();
        star3.setPosition(529, 358);
        star3.setScale(0.6f);
        this.stage.addActor(star3);
        star3.addAction(Actions.forever(FrameAnimationAction.createAnimation(
                0.18f, starRegions)));

        Image star4 = new Image();
        star4.setPosition(726, 313);
        star4.setScale(0.8f);
        this.stage.addActor(star4);
        star4.addAction(Actions.forever(FrameAnimationAction.createAnimation(
                0.2f, starRegions)));

        Image star5 = new Image();
        star5.setPosition(762, 376);
        star5.setScale(0.5f);
        this.stage.addActor(star5);
        star5.addAction(Actions.forever(FrameAnimationAction.createAnimation(
                0.25f, starRegions)));

        Image star6 = new Image();
        star6.setPosition(789, 278);
        star6.setScale(0.6f);
        this.stage.addActor(star6);
        star6.addAction(Actions.forever(FrameAnimationAction.createAnimation(
                0.17f, starRegions)));

        TextureRegion[] meteorRegions = TextureRegions.getRegions(
                "effect-welcome.pack", "mot-meteor");
        Image meteor1 = new Image();
        this.stage.addActor(meteor1);
        // One meteor cycle: wait, move to a random spot via SnowMover, show at full alpha, play
        // the animation once, then hide at alpha 0 until the next pass. The delay is drawn once,
        // between 0.6 and 5 seconds, when this action is built, so each meteor repeats with its
        // own fixed pause rather than a new one each loop.
        meteor1.addAction(Actions.forever(Actions.sequence(
                Actions.delay(MathUtil.randomFloatBetween(0.6F, 5)),
                Actions.run(new SnowMover(this, meteor1)), Actions.alpha(1),
                FrameAnimationAction.createAnimation(0.8f, meteorRegions),
                Actions.alpha(0))));

        // Same cycle as meteor1, with its own randomly drawn delay.
        Image meteor2 = new Image();
        this.stage.addActor(meteor2);
        meteor2.addAction(Actions.forever(Actions.sequence(
                Actions.delay(MathUtil.randomFloatBetween(0.6F, 5)),
                Actions.run(new SnowMover(this, meteor2)), Actions.alpha(1),
                FrameAnimationAction.createAnimation(0.8f, meteorRegions),
                Actions.alpha(0))));

        Image meteor3 = new Image();
        this.stage.addActor(meteor3);
        meteor3.addAction(Actions.forever(Actions.sequence(
                Actions.delay(MathUtil.randomFloatBetween(0.6F, 5)),
                Actions.run(new SnowMover(this, meteor3)), Actions.alpha(1),
                FrameAnimationAction.createAnimation(0.8f, meteorRegions),
                Actions.alpha(0))));

        // Added after the snow, stars and meteors, so this layer is drawn over those effects.
        Image bgWelcome2 = new Image(this.atlas.findRegion("bg-welcome-2"));
        this.stage.addActor(bgWelcome2);
        Image logo = new Image(this.atlas.findRegion("img-logo"));
        logo.setPosition(520, 316);
        this.stage.addActor(logo);
        Label title = new Label("玩家PK版", new Label.LabelStyle(
                Assets.getDefaultFont(), Colors.gold));
        title.setPosition(680, 315);
        title.setWidth(80);
        title.setAlignment(Align.center);
        // Touches pass through the title label instead of being taken by it.
        title.setTouchable(Touchable.disabled);
        this.stage.addActor(title);

        // Buttons are added last, so no later actor in this constructor covers them.
        IconButton playButton = new IconButton(new TextureRegionDrawable(
                this.atlas.findRegion("btn-play")));
        playButton.setPosition(555, 215);
        playButton.addListener(new PlayButtonListener(this));
        this.stage.addActor(playButton);

        IconButton settingButton = new IconButton(new TextureRegionDrawable(
                this.atlas.findRegion("btn-setting")));
        settingButton.setPosition(572, 135);
        settingButton.addListener(new SettingButtonListener(this));
        this.stage.addActor(settingButton);

        IconButton helpButton = new IconButton(new TextureRegionDrawable(
                this.atlas.findRegion("btn-help")));
        helpButton.setPosition(572, 55);
        helpButton.addListener(new HelpButtonListener(this));
        this.stage.addActor(helpButton);

        Assets.get("click.ogg", Sound.class);

        Assets.get("tsuzumi.ogg", Sound.class);
    }

    @Override
    public SoundManager.GameMusic getBackgroundMusic() {
        return SoundManager.GameMusic.WELCOME;
    }
}
