/*
 * Spends gold to raise a hero's level when its level-up button changes. It refuses at level 30 or
 * above, or when gold would go negative. Otherwise it pays the current price, levels the hero,
 * rebuilds the panel, saves, refreshes the selection button and feeds the new level into the
 * heroLevel achievement.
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

final class LevelUpListener extends ChangeListener {
	LevelUpListener(HeroInfoPanel panel, Hero hero) {
		this.panel = panel;
		this.hero = hero;
	}

	private final Hero hero;
	final HeroInfoPanel panel;

	public final void changed(ChangeEvent event, Actor actor) {
		if (hero.getLevel() >= 30) {
			MessageDialog.show("英雄已达到最大级别");
		} else if (GameState.getGold() - hero.getLevelUpPrice() < 0) {
			SoundManager.playSound(Assets.get("warn.ogg", Sound.class));
			MessageDialog.show("金币不足");
		} else {
			// The charge uses the price read before levelUpByGold runs, the same value shown
			// beside the button.
			ResourceHud.getInstance().spendGold(hero.getLevelUpPrice());
			SoundManager.playSound(Assets.get("levelup.mp3", Sound.class));
			hero.levelUpByGold();
			panel.updateHero(hero);
			SaveData.saveHeroes();
			panel.screen.heroButtons.get(panel.screen.hero.getHeroClass())
					.refresh();
			SaveData.achievements.updateAchievementProgress(
					Achievement.heroLevel, hero.getLevel());
			AchievementProgress progress1 = SaveData.achievements
					.getAchievementProgresses().get(Achievement.heroLevel.name());
			// The dialog appears whenever the achievement is complete and its reward unclaimed, so
			// it can repeat on later level-ups until the reward is taken.
			if (progress1.getAchievementState().equals(
					AchievementState.complete)
					&& !progress1.getReceivedReward()) {
				MessageDialog.show("已获得成就\""
						+ SaveData.achievements.getAchievementProgresses()
								.get(Achievement.heroLevel.name())
								.getCurrentAchievementInfo().getName()
						+ "\"，请到成就界面领取奖品");
			}
		}
	}
}
