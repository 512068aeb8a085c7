/*
 * Builds the castle menu screen: a wide background that pans between three chapter positions,
 * drifting clouds, a chapter title, the resource HUD, menu buttons and a page of levels.
 * chapterIndex is the shared state. The arrow buttons, ChapterSwipeListener and the two paging
 * methods change it, keep the arrows' visibility in step, slide the old LevelPageGroup out and a
 * new one in, and call showChapter to pan the background and refresh the title. The starting
 * chapter comes from the saved highest level.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.manager.SoundManager;

public final class MainScreen extends BaseScreen {
    final TextureAtlas atlas = Assets.get("screen-main.pack",
            TextureAtlas.class);
    
    /**
     * Ten levels per chapter: a saved max level of 1 to 10 gives 0, 11 to 20 gives 1, and 25 gives
     * (25 - 1) / 10 = 2.
     */
    private int chapterIndex = (SaveData.levelRecords.getMaxLevel() - 1) / 10;
    private Image chapterBackground = new Image(Assets.get("bg-main.pack",
            TextureAtlas.class).findRegion("bg-main"));
    /**
     * Horizontal pan per chapter, set in the constructor to a third of the width by which the
     * background exceeds the stage.
     */
    private int chapterOffset = 0;
    private Image chapterTitle;
    private Button offerButton;
    private IconButton gamblingButton;
    private IconButton achievementButton;
    private IconButton rankButton;
    private Button leftArrow;
    private Button rightArrow;
    LevelPageGroup currentChapter;

    public MainScreen() {
        this.splashImage = this.chapterBackground;
        // The cast applies to the width difference, then integer division follows: a background
        // 1700 wide on an 800 wide stage gives 900 / 3 = 300, so chapter 2 places it at x = -600.
        this.chapterOffset = (int) (this.chapterBackground.getWidth() - this.stage
                .getWidth()) / 3;
        this.chapterBackground.setPosition(-this.chapterOffset
                * this.chapterIndex, 0);

        Image cloud1 = new Image(this.atlas.findRegion("img-cloud"));
        cloud1.getColor().a = 0.48f;
        cloud1.setPosition(0, 145);
        // Each cloud drifts 800 to the right over 100 seconds, then jumps back to its start;
        // cloud2 starts 800 further left, so it follows cloud1 at a fixed 800 gap.
        cloud1.addAction(Actions.forever(Actions.sequence(
                Actions.moveBy(800.0F, 0.0F, 100.0F), Actions.moveTo(0.0F,
                        145.0F, 0.0F))));
        this.stage.addActor(cloud1);

        Image cloud2 = new Image(this.atlas.findRegion("img-cloud"));
        cloud2.setPosition(-800, 145);
        cloud2.getColor().a = 0.48f;
        cloud2.addAction(Actions.forever(Actions.sequence(
                Actions.moveBy(800.0F, 0.0F, 100.0F), Actions.moveTo(-800.0F,
                        145.0F, 0.0F))));
        this.stage.addActor(cloud2);

        Image flag = new Image(this.atlas.findRegion("img-flag"));
        flag.setPosition(0, 330);
        this.stage.addActor(flag);

        /* 当前章节 */
        this.chapterTitle = new Image(this.atlas.findRegion("img-chapter"
                + (this.chapterIndex + 1)));
        this.chapterTitle.setPosition(flag.getX() + 65, flag.getY() + 50);
        this.stage.addActor(this.chapterTitle);

        // Actors are drawn in the order they are added, so the HUD sits over the background and
        // clouds but under the menu bars and the chapter page.
        ResourceHud.getInstance().addToStage(this.stage);

        /* 优惠按钮 */
        if (GameState.firstBuyGem) {
            this.offerButton = new IconButton(new TextureRegionDrawable(
                    this.atlas.findRegion("btn-offer")));
            this.offerButton.setPosition(665, 360);
            this.offerButton.addListener(new OfferButtonListener(this));
            this.stage.addActor(this.offerButton);
        }

        /* 菜单区 */
        Image menuBg1 = new Image(this.atlas.findRegion("bg-menu-1"));
        menuBg1.setPosition(0, 0);
        this.stage.addActor(menuBg1);

        IconButton heroButton = new IconButton(new TextureRegionDrawable(
                this.atlas.findRegion("btn-hero")));
        heroButton.setPosition(55, 0);
        heroButton.setName("heroButton");
        heroButton.addListener(new HeroWindowButtonListener(this));
        this.stage.addActor(heroButton);

        IconButton propButton = new IconButton(new TextureRegionDrawable(
                this.atlas.findRegion("btn-prop")));
        propButton.setPosition(133, 0);
        propButton.addListener(new PropButtonListener(this));
        this.stage.addActor(propButton);

        this.gamblingButton = new IconButton(new TextureRegionDrawable(
                this.atlas.findRegion("btn-gamblinghouse")));
        this.gamblingButton.setPosition(211, 0);
        this.gamblingButton.addListener(new LuckyDrawListener(this));
        this.stage.addActor(this.gamblingButton);

        this.achievementButton = new IconButton(new TextureRegionDrawable(
                this.atlas.findRegion("btn-achievement")));
        this.achievementButton.setPosition(289, 0);
        achievementButton.addListener(new AchievementListener(this));
        this.stage.addActor(this.achievementButton);

        this.rankButton = new IconButton(new TextureRegionDrawable(
                this.atlas.findRegion("btn-rank")));
        this.rankButton.setPosition(367, 0);
        this.rankButton.addListener(new RankClickListener(this));
        this.stage.addActor(this.rankButton);

        Image menuBg2 = new Image(this.atlas.findRegion("bg-menu-2"));
        menuBg2.setPosition(540, 0);
        this.stage.addActor(menuBg2);

        IconButton challengeButton = new IconButton(new TextureRegionDrawable(
                this.atlas.findRegion("btn-challenge")));
        challengeButton.setPosition(590, 0);
        challengeButton.setName("battleButton");
        challengeButton.addListener(new EndlessLevelListener(this));
        this.stage.addActor(challengeButton);

        IconButton pkButton = new IconButton(new TextureRegionDrawable(
                this.atlas.findRegion("btn-pk")));
        pkButton.setPosition(665, 0);
        pkButton.setName("battleButton");
        pkButton.addListener(new BattleMatchListener(this));
        this.stage.addActor(pkButton);

        /* 左右箭头 */
        this.leftArrow = new Button(new TextureRegionDrawable(
                this.atlas.findRegion("btn-arrow-left")));
        this.leftArrow.setPosition(30, 180);
        this.leftArrow.addListener(new DismissListener(this));
        this.stage.addActor(this.leftArrow);
        this.rightArrow = new Button(new TextureRegionDrawable(
                this.atlas.findRegion("btn-arrow-right")));
        this.rightArrow.setPosition(720, this.leftArrow.getY());
        this.rightArrow.addListener(new RightArrowListener(this));
        this.stage.addActor(this.rightArrow);

        /* 实例化章节 */
        this.currentChapter = showChapter(this.chapterIndex);
        this.currentChapter.setPosition(0, 100);
        this.stage.addActor(this.currentChapter);

        /* 没有前一章时隐藏左翻页按钮，没有下一章时隐藏右翻页按钮 */
        if (this.chapterIndex == 0) {
            this.leftArrow.setVisible(false);
        }
        if (this.chapterIndex + 1 == 3) {
            this.rightArrow.setVisible(false);
        }
    }

    @Override
    public SoundManager.GameMusic getBackgroundMusic() {
        return SoundManager.GameMusic.CASTLE;
    }

    // 上一章
    public void asyncStateOrdinals() {
        if (this.chapterIndex > 0) {
            this.chapterIndex -= 1;
            if (this.chapterIndex <= 0) {
                this.chapterIndex = 0;
                this.leftArrow.setVisible(false);
            }
            this.rightArrow.setVisible(true);
            this.currentChapter.addAction(Actions.sequence(
                    Actions.moveBy(800.0F, 0.0F, 0.9F, Interpolation.sine),
                    Actions.removeActor()));
            LevelPageGroup page = showChapter(this.chapterIndex % 3);
            page.setPosition(-800, 100);
            page.addAction(Actions.moveBy(800.0F, 0.0F, 0.9F,
                    Interpolation.sine));
            this.currentChapter = page;
        }
    }

    // 下一章
    public void nextChapter() {
        if (this.chapterIndex < 2) {
            this.currentChapter.addAction(Actions.sequence(
                    Actions.moveBy(-800.0F, 0.0F, 0.9F, Interpolation.sine),
                    Actions.removeActor()));
            this.chapterIndex += 1;
            if (this.chapterIndex >= 2) {
                this.chapterIndex = 2;
                this.rightArrow.setVisible(false);
            }
            this.leftArrow.setVisible(true);
            LevelPageGroup page = showChapter(this.chapterIndex);
            page.setPosition(800, 100);
            page.addAction(Actions.moveBy(-800.0F, 0.0F, 0.9F,
                    Interpolation.sine));
            this.currentChapter = page;
        }
    }

    /**
     * Pans the background to -chapterOffset * i over 0.5 seconds and swaps the title to the image
     * for chapterIndex + 1. It uses the field, not i, so callers update the index first. It then
     * fades the title back in, creates the level page for i and adds it to the stage above every
     * earlier actor. The caller positions and animates the returned page.
     */
    private LevelPageGroup showChapter(int i) {
        this.chapterBackground.addAction(Actions.moveTo(-this.chapterOffset * i,
                0.0F, 0.5F, Interpolation.sine));
        this.chapterTitle.setDrawable(new TextureRegionDrawable(this.atlas
                .findRegion("img-chapter" + (this.chapterIndex + 1))));
        // fadeOut(0) hides the title at once, so the half-second fade-in always starts from
        // transparent.
        this.chapterTitle.addAction(Actions.sequence(Actions.fadeOut(0.0F),
                Actions.fadeIn(0.5F)));
        LevelPageGroup page = new LevelPageGroup(this, i);
        this.stage.addActor(page);
        return page;
    }

    /**
     * Swipes work only after this is called; LoadingScreen calls it right after making this the
     * current screen.
     */
    public void enableSwipe() {
        addInputProcessor(new GestureDetector(new ChapterSwipeListener(this)));
    }

    /**
     * Null when GameState.firstBuyGem was false at construction.
     */
    public Button getOfferButton() {
        return this.offerButton;
    }
}
