/*
 * Draws one reward tile for LuckyDrawWindow: an unlit and a lit background stacked on each other.
 * When a reward is given, it adds an icon button and a short gold-coloured caption. highlight and
 * reset swap which background is visible, and SwitchRunnable follows the sibling link to move the
 * highlight from tile to tile.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.Reward;

final class RewardWidget extends Group {
    public int rewardIndex;
    public Image litImage;
    public Image unlitImage;
    /**
     * The next tile in the chain; SwitchRunnable resets the current tile and highlights this one.
     */
    public RewardWidget sibling;
    public Label descLabel;
    final LuckyDrawWindow outer;
    public Button actionButton;

    public RewardWidget(LuckyDrawWindow window, Reward reward) {
        super();
        outer = window;
        unlitImage = new Image(window.atlas.findRegion("bg-unlight"));
        litImage = new Image(window.atlas.findRegion("bg-light"));
        // Called before the images are added, so the tile starts unlit.
        reset();
        setHeight(unlitImage.getPrefHeight());
        setWidth(unlitImage.getPrefWidth());
        addActor(unlitImage);
        litImage.setVisible(false);
        addActor(litImage);
        if (reward != null) {
            descLabel = new WrappedLabel("", new Label.LabelStyle(Assets.getFont(Assets.GameFont.zh_CN_Min), Colors.gold));
            descLabel.setPosition(5.0F, 5.0F);
            descLabel.setHeight(40.0F);
            descLabel.setWidth(80.0F);
            descLabel.setWrap(true);
            descLabel.setAlignment(Align.center);
            addActor(descLabel);
            // Only the first matching kind is shown: gold above 0, else gem above 0, else the
            // first entry of the item list. A reward of 500 gold shows the gold icon and the
            // caption "500". If none matches, no button is made and the caption stays empty.
            if (reward.getGold() > 0) {
                actionButton = new Button(new TextureRegionDrawable(window.commonAtlas.findRegion("ico-gold")));
                actionButton.addListener(new RewardGoldListener(this));
                descLabel.setText(String.valueOf(reward.getGold()));
            } else if (reward.getGem() > 0) {
                actionButton = new Button(new TextureRegionDrawable(window.commonAtlas.findRegion("ico-gem")));
                descLabel.setText(String.valueOf(reward.getGem()));
            } else if (reward.getRewardItemList() != null) {
                actionButton = new Button(TextureRegions.getItemIcon(reward.getRewardItemList().get(0).getItem()));
                actionButton.setSize(50.0F, 50.0F);
                actionButton.addListener(new RewardItemListener(this));
                descLabel.setText(reward.getRewardItemList().get(0).getItem().getEffect().getName());
            }

            if (actionButton != null) {
                actionButton.setPosition(20.0F, 35.0F);
                addActor(actionButton);
            }
        }

    }

    public final void highlight() {
        unlitImage.setVisible(false);
        litImage.setVisible(true);
    }

    public final void reset() {
        unlitImage.setVisible(true);
        litImage.setVisible(false);
    }
}
