/*
 * Pays for and unlocks a hero when its unlock button changes. A class with a nonzero gem cost is
 * charged in gems, otherwise in gold. If the balance would go negative, it plays a warning, shows
 * a dialog and returns with nothing changed. After paying, it unlocks the hero, rebuilds the
 * panel, refreshes the hero's selection button and saves. It then recounts unlocked heroes for the
 * unlockHero achievement and reports the purchase to analytics on Android.
 */
package unnamed;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.achievement.Achievement;
import com.ralvovia.minininja.client.domain.achievement.AchievementProgress;
import com.ralvovia.minininja.client.domain.achievement.AchievementState;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.HeroClass;
import com.ralvovia.minininja.client.manager.SoundManager;
import com.umeng.analytics.game.UMGameAgent;

final class HeroUnlockListener extends ChangeListener {
	HeroUnlockListener(HeroInfoPanel panel, Hero hero) {
		this.panel = panel;
		this.hero = hero;
	}

	private final Hero hero;
	final HeroInfoPanel panel;

	public final void changed(ChangeEvent event, Actor actor) {
		// Holds the amount spent in either currency, so for gem-priced classes it carries the gem
		// count.
		int usedGold = 0;

		if (hero.getHeroClass().getGem() != 0) {
			// Checked by difference: 50 gems against a cost of 80 gives -30, so the unlock is
			// refused.
			if (GameState.getGem() - hero.getHeroClass().getGem() < 0) {
				SoundManager.playSound(Assets.get("warn.ogg", Sound.class));
				MessageDialog.show("宝石不足");
				return;
			} else {
				usedGold = hero.getHeroClass().getGem();
				ResourceHud.getInstance().spendGems(hero.getHeroClass().getGem());
			}
		} else {
			if (GameState.getGold() - hero.getHeroClass().getGold() < 0) {
				SoundManager.playSound(Assets.get("warn.ogg", Sound.class));
				MessageDialog.show("金币不足");
				return;
			} else {
				usedGold = hero.getHeroClass().getGold();
				ResourceHud.getInstance().spendGold(hero.getHeroClass().getGold());
			}
		}

		SoundManager.playSound(Assets.get("unlock.ogg", Sound.class));
		hero.setLock(false);
		panel.updateHero(hero);
		panel.screen.heroButtons.get(panel.screen.hero.getHeroClass())
				.refresh();
		SaveData.saveHeroes();

		int unlockHeroCount = 0;
		// Counts only entries that are both unlocked and flagged as heroes, and sets the
		// achievement progress to that total.
		for (Hero h : SaveData.heroSave.heroes.values()) {
			if (!h.isLock() && h.isHero()) {
				unlockHeroCount++;
			}
		}
		SaveData.achievements.updateAchievementProgress(
				Achievement.unlockHero, unlockHeroCount);
		AchievementProgress progress = SaveData.achievements
				.getAchievementProgresses().get(Achievement.unlockHero.name());
		if (!HeroClass.fire_1.equals(hero.getHeroClass())
				&& progress.getAchievementState().equals(
						AchievementState.complete)
				&& !progress.getReceivedReward()) {
			MessageDialog
					.show("已获得成就\""
							+ progress.getCurrentAchievementInfo().getName()
							+ "\"，请到成就界面领取奖品");
		}

		if (ApplicationType.Android.equals(Gdx.app.getType())) {
			UMGameAgent.buy(hero.getHeroClass().name(), 1, usedGold);
		}
	}
}
