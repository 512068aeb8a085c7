/*
 * Shows a splash background, a progress bar and rotating tips while game assets load, then picks
 * the next screen. The constructor builds the stage. Each render draws it, skips all loading work
 * on the first frame, calls Assets.loadAll once on the second, and after that polls Assets until
 * loading finishes. A locked fire_1 hero leads to the story screen, otherwise the main screen
 * follows; any exception here falls back to the welcome screen.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.hero.HeroClass;
import com.ralvovia.minininja.client.manager.SoundManager;

public final class LoadingScreen extends BaseScreen {
    private final TextureAtlas backgroundAtlas = Assets.get("bg-loading.pack",
            TextureAtlas.class);
    private final TextureAtlas screenAtlas = Assets.get("screen-loading.pack",
            TextureAtlas.class);
    private boolean firstFrameSkipped = false;
    private boolean assetsLoaded = false;
    private float loadProgress = 0.0F;
    /**
     * Loading hints; the tip label shows one picked at random, so entries can be added or removed
     * without any other change.
     */
    String[] tips = { "小提示：宝石不够用就去充一点吧，购买越多折扣越高！",
            "小提示：一次战斗最多上场3个英雄，战斗经验会被平分！",
            "小提示：良好的阵容搭配更容易胜利，请慎重选择出场英雄！",
            "小提示：英雄升级会提升相应的属性，金币可以直接买升级！",
            "小提示：对战模式是由系统根据战斗力自动匹配对手~",
            "小提示：英雄的技能可以升级，会极大提升战斗力！",
            "小提示：每隔5个小时就可以免费去赌场摇奖一次！", "小提示：士兵可以在商店界面升级，只靠英雄很难取得胜利",
            "小提示：关卡可以反复战斗去刷，但难度也会提升的哦！",
            "小提示：战斗一定要多使用技能，这样更容易取得优势！",
            "小提示：两次引燃会造成眩晕，两次减速会造成冻结！",
            "小提示：统帅力升级会提升上限和增长速度！",
            "小提示：英雄和士兵的满级为30级，英雄技能满级为3级！" };

    private CroppedProgressBar progressBar;
    Label tipLabel;

    public LoadingScreen() {
        loadAsset("bg-loading.pack");
        loadAsset("screen-loading.pack");

        // setup splash image
        Image image = new Image(backgroundAtlas.findRegion("bg"));
        this.stage.addActor(image);

        // setup loading bar
        this.progressBar = new CroppedProgressBar(screenAtlas.findRegion("bar-bg"),
                screenAtlas.findRegion("bar-fill"));
        this.progressBar.setPosition(165.0F, 0.0F);
        this.progressBar.offsetX = 39.0F;
        this.progressBar.offsetY = 35.0F;
        this.stage.addActor(this.progressBar);

        tipLabel = new WrappedLabel("", new Label.LabelStyle(
                Assets.getDefaultFont(), Colors.gold));
        tipLabel.setWidth(400);
        tipLabel.setPosition(196, 73);
        // The picker runs at once on the first act, then waits 5 seconds and repeats, so the text
        // changes every 5 seconds while the label is on the stage.
        tipLabel.addAction(Actions.forever(Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
                tipLabel.setText(tips[MathUtil.randomIntBetween(0,
                        tips.length - 1)]);
            }
        }), Actions.delay(5))));
        this.stage.addActor(tipLabel);
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        this.stage.act(delta);
        this.stage.draw();

        // Returning after the first draw lets the background, bar and tip appear on screen before
        // asset loading starts on the next frame.
        if (!this.firstFrameSkipped) {
            this.firstFrameSkipped = true;
            return;
        }

        try {
            if (!this.assetsLoaded) {
                Assets.loadAll();
                this.assetsLoaded = true;
                // The bar is offset by 0.2, so it starts one fifth full: a load progress of 0.5 is
                // shown as 0.7.
                this.progressBar.setProgress((this.loadProgress + 0.2F) / 1.0F);
                this.stage.draw();
            } else {
                // called three times per frame; only the last result is checked
                Assets.isLoading();
                Assets.isLoading();
                if (Assets.isLoading()) {
                    this.loadProgress = Assets.getLoadProgress();
                    this.progressBar.setProgress((this.loadProgress + 0.2F) / 1.0F);
                } else if (SaveData.heroSave.heroes.get(HeroClass.fire_1).isLock()) {
                    TimedActionQueue queue = new TimedActionQueue();
                    StoryScreen story = new StoryScreen();
                    story.setTransition(queue);
                    ScreenManager.setScreen(story);
                } else {
                    SoundManager.playSound(Assets.get("yooo.ogg", Sound.class));
                    MainScreen mainScreen = new MainScreen();
                    ScreenManager.setScreen(mainScreen);
                    // Swipe input is enabled only after the main screen has been set; the lucky
                    // draw window is then added when TimeUtil reports it ready.
                    mainScreen.enableSwipe();
                    if(TimeUtil.isLuckyDrawReady())
                    {
                        ScreenManager.getScreen().stage.addActor(new LuckyDrawWindow());
                    }
                }
            }
        } catch (Exception e) {
            ScreenManager.setScreen(new WelcomeScreen());
            e.printStackTrace();
        }
    }
}
