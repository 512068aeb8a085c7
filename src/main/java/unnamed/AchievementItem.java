/*
 * Builds one row of the achievement list as a fixed-layout group: a background, a hat icon, a
 * centred row of stars, the name, progress and description labels, and a reward button or
 * "rewarded" badge. All pictures come from the window's atlas, and all text comes from the given
 * progress and its current achievement info. The button's look and whether it can be touched
 * depend on the progress state. The button and badge are package-visible fields so that
 * RewardClickListener can swap them after a claim.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.ralvovia.minininja.client.actor.window.AchievementWindow;
import com.ralvovia.minininja.client.domain.achievement.AchievementProgress;
import com.ralvovia.minininja.client.domain.achievement.AchievementState;

public final class AchievementItem extends Group {

	final AchievementWindow window;

	/** 领取奖励按钮 **/
	ImageButton rewardButton;
	/** 已领取奖励图标 **/
	Image rewardedImage;

	public AchievementItem(final AchievementWindow window, AchievementProgress progress) {
		this.window = window;

		Image background = new Image(AchievementWindow.getAtlas(window).findRegion("bg-item"));

		// The group is 10 units taller than the background, which sits at y 0. This leaves empty
		// space above each row, which is the only gap between rows because the list sets zero
		// spacing.
		setSize(background.getPrefWidth(), background.getPrefHeight() + 10);

		addActor(background);

		Image hatImage = new Image(AchievementWindow.getAtlas(window).findRegion("img-hat"));
		hatImage.setPosition(32, 24);
		addActor(hatImage);

		Group starsGroup = new Group();
		TextureRegion starRegion = AchievementWindow.getAtlas(window).findRegion("img-star");
		// The star group is exactly as wide as its stars. Its x position below depends on that
		// width.
		starsGroup.setSize(progress.getCurrentAchievementInfo().getStarCount() * starRegion.getRegionWidth(),
				 starRegion.getRegionHeight());
		for (int i = 0; i < progress.getCurrentAchievementInfo().getStarCount(); i++) {
			Image starImage = new Image(starRegion);
			starImage.setPosition(i * starRegion.getRegionWidth(), 5);
			starsGroup.addActor(starImage);
		}
		// Centres the stars inside a slot six stars wide. For example, with 3 stars 20 wide the x
		// is (120 - 60) / 2 = 30.
		starsGroup.setX((starRegion.getRegionWidth() * 6 - starsGroup.getWidth()) / 2);
		addActor(starsGroup);

		Label nameLabel = LabelFactory.createLabel(progress.getCurrentAchievementInfo().getName());
		nameLabel.setSize(150, 25);
		nameLabel.setPosition(92, 40);
		nameLabel.setAlignment(Align.center);
		addActor(nameLabel);

		Label contentLabel = LabelFactory.createLabel(progress.getContent());
		contentLabel.setSize(80, 25);
		contentLabel.setPosition(240, 42);
		contentLabel.setAlignment(Align.center);
		addActor(contentLabel);

		Label descLabel = LabelFactory.createLabel(progress.getCurrentAchievementInfo().getDesc());
		descLabel.setSize(195, 25);
		descLabel.setPosition(118, 10);
		// The text sits left and is centred vertically.
		descLabel.setAlignment(Align.left | Align.center);
		addActor(descLabel);

		rewardedImage = new Image(AchievementWindow.getAtlas(window).findRegion("img-rewarded"));
		rewardedImage.setPosition(340, 5);
		rewardedImage.setVisible(false);

		// A complete achievement gets the clickable "checked" button. If its reward was already
		// taken, the button is hidden and the badge is shown in its place.
		if (progress.getAchievementState().equals(AchievementState.complete)) {
			rewardButton = new IconButton(AchievementWindow.getAtlas(window).findRegion("btn-gainreward-checked"));

			if (progress.getReceivedReward()) {
				rewardedImage.setVisible(true);
				rewardButton.setVisible(false);
			}
		} else {
			// Any other state gets the "unchecked" look and cannot be touched, so the listener
			// added below never fires for it.
			rewardButton = new IconButton(AchievementWindow.getAtlas(window).findRegion("btn-gainreward-unchecked"));
			rewardButton.setTouchable(Touchable.disabled);
		}

		// The listener is attached in both branches, but only touchable buttons can trigger a
		// claim.
		rewardButton.addListener(new RewardClickListener(this, progress));

		rewardButton.setPosition(338, 2);
		addActor(rewardButton);

		// The badge is added after the button so that it draws on top of the button's area.
		addActor(rewardedImage);
	}

}
