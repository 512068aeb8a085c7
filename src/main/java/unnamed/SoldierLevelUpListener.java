/*
 * Handles a soldier panel's level-up button. It refuses the action at level 30 or when gold is
 * short. Otherwise it charges gold, raises the level, saves the heroes, refreshes the panel, and
 * updates the soldier-level achievement, prompting the player if the achievement is now complete
 * and unclaimed.
 */
package unnamed;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.achievement.Achievement;
import com.ralvovia.minininja.client.domain.achievement.AchievementProgress;
import com.ralvovia.minininja.client.domain.achievement.AchievementState;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.manager.SoundManager;

final class SoldierLevelUpListener extends ChangeListener {
	final SoldierInfoPanel parent;

	SoldierLevelUpListener(SoldierInfoPanel panel2, Hero hero) {
		this.parent = panel2;
		this.hero = hero;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// The level-up sound plays before the checks, so it is heard even when the action is
		// refused.
		SoundManager.playSound(Assets.get("levelup.mp3", Sound.class));
		// The cap is checked before gold, so a level-30 hero reports the max-level message even
		// when gold is short.
		if (hero.getLevel() >= 30) {
			MessageDialog.show("士兵已达到最大级别");
		} else if (GameState.getGold() - hero.getLevelUpPrice() < 0) {
			MessageDialog.show("金币不足");
		} else {
			// The price is read before setLevel, so the charge uses the price for the current
			// level and not the next one.
			ResourceHud.getInstance().spendGold(
					hero.getLevelUpPrice());

			hero.setLevel(hero.getLevel() + 1);
			// Experience restarts at zero on each purchased level.
			hero.setExp(0);
			SaveData.saveHeroes();

			parent.refresh(hero);

			// 升级也有成就
			{
				// Progress is passed the new level, so taking a hero from level 9 to 10 reports
				// 10.
				SaveData.achievements.updateAchievementProgress(Achievement.soldierLevel, hero.getLevel());
				AchievementProgress achievementProgress = SaveData.achievements.getAchievementProgresses().get(Achievement.soldierLevel.name());

				// The prompt only appears while the reward is unclaimed, so later level-ups after
				// claiming stay silent.
				if (achievementProgress.getAchievementState().equals(AchievementState.complete) && !achievementProgress.getReceivedReward()) {
					MessageDialog.show("已获得成就\"" + achievementProgress.getCurrentAchievementInfo().getName() + "\"，请到成就界面领取奖品");
				}
			}
		}
	}

	private final Hero hero;
}
