/*
 * Claims an achievement reward when its button is pressed. It draws the base reward from the
 * current achievement's treasure, shows a RewardDialog on the window's stage and adds the reward's
 * gems to the HUD. It then swaps the button for the badge, advances the progress to its next
 * achievement where one exists, and saves all achievements.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.actor.window.AchievementWindow;
import com.ralvovia.minininja.client.domain.Reward;
import com.ralvovia.minininja.client.domain.achievement.AchievementProgress;
import com.ralvovia.minininja.client.domain.achievement.AchievementState;

final class RewardClickListener extends ChangeListener {

	final AchievementItem item;

	private final AchievementProgress progress;

	RewardClickListener(final AchievementItem item, final AchievementProgress progress) {
		this.item = item;
		this.progress = progress;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// gainBaseReward is called once per press. The button is hidden right after, which keeps
		// the same item from claiming again.
		Reward reward = progress.getCurrentAchievementInfo().getTreasure().getInfo().gainBaseReward();
		AchievementWindow.getWindowStage(item.window).addActor(new RewardDialog(reward));
		ResourceHud.getInstance().addGems(reward.getGem());

		item.rewardButton.setVisible(false);
		item.rewardedImage.setVisible(true);

		progress.setReceivedReward(true);

		// On the last achievement, the progress stays complete with its reward marked as received.
		// Otherwise it moves to the next index as active and unclaimed. The row keeps showing the
		// badge until the list is rebuilt.
		if (progress.getNextAchievementInfo() == null) {
			progress.setAchievementState(AchievementState.complete);
			progress.setReceivedReward(true);
		} else {
			progress.setAchievementState(AchievementState.active);
			progress.setCurrentAchievementIndex(progress.getCurrentAchievementIndex() + 1);
			progress.setReceivedReward(false);
		}

		SaveData.saveAchievements();
	}

}
