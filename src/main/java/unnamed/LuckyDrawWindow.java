/*
 * Builds the lucky draw window: twelve reward tiles placed around a ring and linked into a
 * circular list, a status label, and start and close buttons. Every frame, draw recomputes the
 * time until the next free draw and updates the label and the button tint. LuckyDrawStartListener
 * reads that time and the tile ring, and getStepDelay paces its spin.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.Config;
import com.ralvovia.minininja.client.domain.LuckyDraw;
import com.ralvovia.minininja.client.manager.SoundManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 幸运奖应转盘
 */
public final class LuckyDrawWindow extends BaseWindow {
    /**
     * Tile at ring position 1, where the spin starts; set by layoutRewardTiles.
     */
    RewardWidget startTile;
    /**
     * Milliseconds until the next free draw, written only by draw while a draw is not ready; it
     * turns negative once the wait has passed.
     */
    long remainingTime;
    TextureAtlas atlas = Assets.get("window-lucky-draw.pack", TextureAtlas.class);
    LuckyDraw luckyDraw = new LuckyDraw();
    /**
     * Keys 1..12 are ring positions, clockwise from the top left: 1-5 along the top row, 6 on the
     * right, 7-11 back along the bottom, and 12 on the left.
     */
    private Map<Integer, FloatPoint> tilePositions = new HashMap<>();
    private Label statusLabel;
    IconButton startButton;

    public LuckyDrawWindow() {
        tilePositions.put(1, new FloatPoint(this, 24, 205));
        tilePositions.put(2, new FloatPoint(this, 115, 205));
        tilePositions.put(3, new FloatPoint(this, 207, 205));
        tilePositions.put(4, new FloatPoint(this, 300, 205));
        tilePositions.put(5, new FloatPoint(this, 396, 205));

        tilePositions.put(6, new FloatPoint(this, 396, 110));

        tilePositions.put(7, new FloatPoint(this, 396, 15));
        tilePositions.put(8, new FloatPoint(this, 300, 15));
        tilePositions.put(9, new FloatPoint(this, 207, 15));
        tilePositions.put(10, new FloatPoint(this, 115, 15));
        tilePositions.put(11, new FloatPoint(this, 24, 15));

        tilePositions.put(12, new FloatPoint(this, 24, 110));

        Image bg = new Image(atlas.findRegion("bg"));
        addActor(bg);
        centerOn(bg);

        Image imgTitle = new Image(atlas.findRegion("img-title"));
        imgTitle.setPosition(170, 305);
        addActor(imgTitle);

        Image imgCenter = new Image(atlas.findRegion("bg-center"));
        imgCenter.setPosition(115, 115);
        addActor(imgCenter);

        statusLabel = LabelFactory.createColoredLabel("", Color.WHITE);
        statusLabel.setPosition(120, 155);
        statusLabel.setAlignment(Align.center);
        statusLabel.setWidth(180);
        addActor(statusLabel);

        startButton = new IconButton(atlas.findRegion("btn-start"));
        startButton.setPosition(305, 120);
        startButton.addListener(new LuckyDrawStartListener(this));
        addActor(startButton);

        IconButton closeButton = new IconButton(atlas.findRegion("btn-close"));
        closeButton.setPosition(490, 310);
        closeButton.addListener(new LuckyDrawCloseListener(this));
        addActor(closeButton);

        // Needs tilePositions filled first, since each tile reads its coordinates from it.
        layoutRewardTiles(this.luckyDraw);
        ActorAnimations.slideIn(this);

        SoundManager.playSound(Assets.get("uishow.ogg", Sound.class));
    }


    /**
     * Creates one tile per ring position, giving reward i-1 of the list to position i, and chains
     * each tile's sibling to the next so that tile 12 points back to tile 1. The list must hold at
     * least twelve rewards, or get throws.
     */
    private void layoutRewardTiles(LuckyDraw luckyDraw) {
        RewardWidget tile0 = null;
        RewardWidget head = null;
        for (int i = 1; i <= 12; i++) {
            RewardWidget tile = new RewardWidget(this, luckyDraw.getRewardTiles().get(i - 1));
            tile.setX(tilePositions.get(i).x);
            tile.setY(tilePositions.get(i).y);
            addActor(tile);
            tile.rewardIndex = i;

            if (i == 1) {
                startTile = tile;
                head = tile;
            }

            if (tile0 != null) {
                tile0.sibling = tile;
            }

            tile0 = tile;
        }
        tile0.sibling = head;
    }

    /**
     * @param step   current step
     * @param points total steps
     * @return delay of seconds
     */
    public static float getStepDelay(int step, int points) {
        // Clamps x to at most 1, which caps the final delay at 0.176 s.
        if (step > points) {
            step = points;
        }
        float x = ((float) step / points);
        // With 20 steps, step 1 gives x = 0.05 and 0.056 - 0.02 = 0.036 s; x from 0.1 to 0.8 gives
        // 0.016 s; the last step, x = 1, gives 0.016 + 0.2 * 0.8 = 0.176 s. Both curves meet 0.016
        // at their bounds, so the delay never jumps.
        if (x < 0.1) {
            return (float) (0.056 - 0.4 * x);
        } else if (x > 0.8) {
            return (float) (0.016 + (x - 0.8) * 0.8);
        }
        return 0.016f;
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if (!TimeUtil.isLuckyDrawReady()) {
            // The saved last draw time plus five hours in milliseconds (18,000,000), minus now.
            this.remainingTime = SettingsStore.getLong(Config.lastLuckyDrawTime.name()) + 5 * 60 * 60 * 1000 - TimeUtil.getNowMillis();
            if (this.remainingTime < 0) {
                SettingsStore.save();
                statusLabel.setText("已获得1次免费摇奖机会");
                startButton.getImage().setColor(Color.WHITE);
            } else {
                statusLabel.setText("距离下次免费摇奖时间\n" + TimeUtil.formatTime((int) this.remainingTime / 1000));
                startButton.getImage().setColor(Color.GRAY);
            }
        } else {
            statusLabel.setText("已获得1次免费摇奖机会");

        }
    }
}
