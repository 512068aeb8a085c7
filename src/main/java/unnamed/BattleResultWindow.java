/*
 * Builds the end-of-battle results window from a BattleResult and, while it is being built,
 * records scores, unlocks, gems, gold, hero experience and achievements. The constructor first
 * updates best scores: a settings entry for endless mode, or the encrypted level-record file for
 * numbered levels, while vs battles keep no record. It then lays out the win or fail art, the
 * score, the gold rows, a time or first-clear line, and one HeroExpBlock per roster slot, then
 * saves the heroes. GoldRewardRow and HeroExpBlock read this window's atlases, and
 * ResultExitListener on the exit button returns to the main screen.
 */
package unnamed;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.Config;
import com.ralvovia.minininja.client.domain.FailTip;
import com.ralvovia.minininja.client.domain.achievement.Achievement;
import com.ralvovia.minininja.client.domain.battle.BattleLevel;
import com.ralvovia.minininja.client.domain.battle.BattleResult;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.HeroClass;
import com.ralvovia.minininja.client.domain.skill.Skill;
import com.ralvovia.minininja.client.manager.SoundManager;
import com.umeng.analytics.game.UMGameAgent;

public final class BattleResultWindow extends BaseWindow
{
	/**
	 * Atlas for the result art; HeroExpBlock also reads it for its level-up image.
	 */
	TextureAtlas atlas = Assets.get("window-result.pack", TextureAtlas.class);
	private boolean newRecord;
	private boolean firstClearReward;

	public BattleResultWindow(BattleResult result)
	{
		this.shadeVisible = false;

		addActor(new Image(this.atlas.findRegion("bg-result")));
		// Vs battles skip all best-score bookkeeping, so newRecord and firstClearReward stay false
		// for them.
		if (!BattleLevel.vs.equals(result.getBattleLevel()))
		{
			if (BattleLevel.endless.equals(result.getBattleLevel()))
			{
				Label highScoreLabel = LabelFactory.createLabel("最高分： " + SettingsStore.getInt(Config.endlessScore.name()));
				highScoreLabel.setPosition(180.0F, 240.0F);
				addActor(highScoreLabel);
				// The label first shows the stored best. When this run beats it, the label, the
				// flag and the setting are all updated and saved. An equal score is not a new
				// record.
				if (SettingsStore.getInt(Config.endlessScore.name()) < result.getScore())
				{
					highScoreLabel.setText("最高分： " + result.getScore());
					this.newRecord = true;
					
					SettingsStore.properties.put(Config.endlessScore.name(), String.valueOf(result.getScore()));
					SettingsStore.save();
				}
			}
			else
			{
				// The record is looked up by level number, and the code expects an entry to exist
				// for every numbered level.
				LevelRecord record = SaveData.levelRecords.levels.get(Integer.valueOf(result.getBattleLevel().getLevelNum()));
				// This must run before bestScore is updated below: a first win is recognised by a
				// best score still at 0, and the update would overwrite that.
				if ((result.isWin()) && (record.bestScore == 0))
				{
					this.firstClearReward = true;
				}
				if (record.bestScore < result.getScore())
				{
					this.newRecord = true;
					record.bestScore = result.getScore();
				}
				// Stars keep their maximum, so a worse replay never lowers them.
				if (record.stars < result.getStarAmount()) {
					record.stars = result.getStarAmount();
				}
				Label highScoreLabel = LabelFactory.createLabel("最高分： " + record.bestScore);
				highScoreLabel.setPosition(180.0F, 240.0F);
				addActor(highScoreLabel);
				// Only wins raise playCount and unlock the next level; ResultExitListener later
				// reads playCount == 1 to recognise the first win.
				if (result.isWin())
				{
					record.playCount += 1;

					SaveData.unlockNextLevel(result.getBattleLevel().getLevelNum());
				}
				// The whole levelRecords collection is rewritten as JSON to the encrypted file. A
				// write failure is only printed, so the in-memory record stays updated for this
				// session.
				SaveData.levelRecords.levels.put(Integer.valueOf(record.level), record);
				try
				{
					EncryptedFileStore.writeEncrypted("levelRecordSave.dat", JsonUtil.toJson(SaveData.levelRecords));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		if (this.newRecord)
		{
			// The badge spins 100 degrees per second around its centre for as long as the window
			// exists.
			Image rotationImage = new Image(this.atlas.findRegion("img-rotation"));
			rotationImage.setPosition(310.0F, 180.0F);
			rotationImage.setOrigin(rotationImage.getWidth() / 2.0F, rotationImage.getHeight() / 2.0F);
			rotationImage.addAction(Actions.forever(Actions.rotateBy(100.0F, 1.0F)));
			addActor(rotationImage);

			Image newRecordImage = new Image(this.atlas.findRegion("img-new-record"));
			newRecordImage.setPosition(rotationImage.getX() + 25.0F, rotationImage.getY() + 25.0F);
			addActor(newRecordImage);
		}
		if (this.firstClearReward) {
			ResourceHud.getInstance().addGems(1);
		}
		if (result.isWin())
		{
			if (ApplicationType.Android.equals(Gdx.app.getType()))
			{
				if (BattleLevel.vs.equals(result.getBattleLevel()))
					UMGameAgent.finishLevel(BattleLevel.vs.name());
				else if (BattleLevel.endless.equals(result.getBattleLevel()))
					UMGameAgent.finishLevel(BattleLevel.endless.name());
				else
					UMGameAgent.finishLevel(String.valueOf(result.getBattleLevel().getLevelNum()));
			}
			SoundManager.playMusic(SoundManager.GameMusic.WIN);

			Image winImage = new Image(this.atlas.findRegion("img-win"));
			winImage.setPosition((int)((getWidth() - winImage.getWidth()) / 2.0F), 330.0F);
			addActor(winImage);

			Group starGroup = new Group();
			AtlasRegion starRegion = Assets.getCommonAtlas().findRegion("img-star");
			float starDelay = 0.0F;
			for (int starIndex = 0; starIndex < result.getStarAmount(); starIndex++)
			{
				Image star = new Image(starRegion);
				star.setPosition(0.0F + starIndex * star.getWidth(), 0.0F);
				starGroup.addActor(star);
				
				// Each star starts invisible at half scale, shifted a quarter of its size so it
				// sits centred, then after its delay fades in over 0.5 s while it moves and scales
				// back to full size over 0.8 s.
				star.addAction(Actions.sequence(Actions.alpha(0.0F),
							Actions.moveBy(star.getWidth() / 4.0F, star.getHeight() / 4.0F, 0.0F),
							Actions.scaleBy(-0.5F, -0.5F, 0.0F), 
							Actions.delay(starDelay),
							Actions.parallel(Actions.fadeIn(0.5F), 
										Actions.moveBy(-star.getWidth() / 4.0F, -star.getHeight() / 4.0F, 0.8F, Interpolation.swing), 
										Actions.scaleBy(0.5F, 0.5F, 0.8F, Interpolation.swing))));

				// Stars appear one second apart: with three stars the delays are 0, 1 and 2 s.
				starDelay += 1.0F;
			}
			// The group bounds cover the whole row of stars, because each star was placed one
			// region width further right.
			starGroup.setSize(starRegion.getRegionWidth() * result.getStarAmount(), starRegion.getRegionHeight());
			starGroup.setPosition(370.0F, 325.0F);
			starGroup.setTouchable(Touchable.disabled);
			addActor(starGroup);

			SaveData.achievements.increAchievementProgress(Achievement.victoryCount, 1);
		}
		else
		{
			if (ApplicationType.Android.equals(Gdx.app.getType()))
			{
				if (BattleLevel.vs.equals(result.getBattleLevel()))
					UMGameAgent.failLevel(BattleLevel.vs.name());
				else if (BattleLevel.endless.equals(result.getBattleLevel()))
					UMGameAgent.failLevel(BattleLevel.endless.name());
				else
					UMGameAgent.failLevel(String.valueOf(result.getBattleLevel().getLevelNum()));
			}
			SoundManager.playMusic(SoundManager.GameMusic.LOSE);

			Image failImage = new Image(this.atlas.findRegion("img-fail"));
			failImage.setPosition((int)((getWidth() - failImage.getWidth()) / 2.0F), 330.0F);
			addActor(failImage);

			// The fail tip is chosen by the battle level's number.
			Label failLabel = LabelFactory.createColoredLabel(FailTip.getFailTip(result.getBattleLevel().getLevelNum()), Color.WHITE);
			failLabel.setPosition(200.0F, 328.0F);
			failLabel.setWidth(400.0F);
			failLabel.setAlignment(Align.center);
			addActor(failLabel);
		}
		Image scoreImage = new Image(this.atlas.findRegion("img-score"));
		scoreImage.setPosition(170.0F, 275.0F);
		addActor(scoreImage);

		Label scoreLabel = LabelFactory.createFontLabel(new StringBuilder(String.valueOf(result.getScore())).toString(), Assets.getFont(Assets.GameFont.num9));
		scoreLabel.setPosition(300.0F, 280.0F);
		addActor(scoreLabel);

		GoldRewardRow passRewardRow = new GoldRewardRow(this, "过关奖励 ", result.getPassRewardGold());
		passRewardRow.setPosition(510.0F, 240.0F);
		addActor(passRewardRow);

		GoldRewardRow killRewardRow = new GoldRewardRow(this, "击杀奖励 ", result.getKillRewardGold());
		killRewardRow.setPosition(passRewardRow.getX(), passRewardRow.getY() + 30.0F);
		addActor(killRewardRow);
		
		GoldRewardRow timeRewardRow = new GoldRewardRow(this, "时间奖励 ", result.getTimeRewardGold());
		timeRewardRow.setPosition(passRewardRow.getX(), killRewardRow.getY() + 30.0F);
		addActor(timeRewardRow);

		Image lineImage = new Image(this.atlas.findRegion("img-line"));
		lineImage.setPosition(510.0F, 235.0F);
		addActor(lineImage);
		if (this.firstClearReward)
		{
			Image gemIcon = new Image(this.commonAtlas.findRegion("ico-gem"));
			gemIcon.setPosition(280.0F, 193.0F);
			addActor(gemIcon);

			Label firstClearLabel = LabelFactory.createColoredLabel("首次过关获得          +1", Color.GREEN);
			firstClearLabel.setPosition(180.0F, 200.0F);
			addActor(firstClearLabel);
		}
		else
		{
			String time = "游戏时间：";
			// The time is shown as mm:ss with hours dropped by the modulo. For example, 125 s
			// gives 02:05, and 3725 s also gives 02:05.
			int gameTime = (int)result.getGameTime();
			if (gameTime <= 0) {
				time = time + "00:00";
			}
			else
			{
				// Format as mm:ss
				int minute = gameTime % 3600 / 60;
				int second = gameTime % 60;
				
				StringBuilder sb = new StringBuilder();
				if (minute < 10)
					sb.append("0");
				sb.append(minute).append(":");
				if (second < 10)
					sb.append("0");
				sb.append(second);
				time = time + sb.toString();
			}

			Label timeLabel = LabelFactory.createLabel(time);
			timeLabel.setPosition(180.0F, 200.0F);
			addActor(timeLabel);
		}
		Image goldIcon = new Image(this.commonAtlas.findRegion("ico-gold"));
		goldIcon.setPosition(535.0F, 185.0F);
		addActor(goldIcon);

		Label goldLabel = LabelFactory.createColoredLabel(
				SettingsStore.getBoolean(Config.moreGold.name()) ? "+" + result.getTotalRewardGold() + " x2" : "+" + result.getTotalRewardGold(),
				Color.GREEN);
		goldLabel.setPosition(590.0F, 200.0F);
		addActor(goldLabel);

		// Reward exp is split evenly among the deployed heroes
		Hero[] heroes = GameState.rightEffects.getRoster();
		// Slot 0 is always counted, and slots 1 and 2 each add one when filled. Integer division
		// drops the remainder, so 100 exp over 3 heroes gives 33 each.
		int count = 1;
		if (heroes[1] != null) {
			count++;
		}
		if (heroes[2] != null) {
			count++;
		}
		int exp = result.getRewardExp() / count;

		// Building a HeroExpBlock awards the exp to its hero, so these blocks must come before
		// saveHeroes below. An empty slot shows only the tile background.
		HeroExpBlock heroExpBlock1 = new HeroExpBlock(this, heroes[0], exp);
		heroExpBlock1.setPosition(255.0F, 100.0F);
		addActor(heroExpBlock1);

		HeroExpBlock heroExpBlock2 = new HeroExpBlock(this, heroes[1], exp);
		heroExpBlock2.setPosition(heroExpBlock1.getX() + 110.0F, heroExpBlock1.getY());
		addActor(heroExpBlock2);

		HeroExpBlock heroExpBlock3 = new HeroExpBlock(this, heroes[2], exp);
		heroExpBlock3.setPosition(heroExpBlock2.getX() + 110.0F, heroExpBlock1.getY());
		addActor(heroExpBlock3);
		// Dark heroes get their skills reset to skillcopy after a battle
		for (Hero hero : heroes)
		{
			// The reset runs after the exp blocks and before saveHeroes, so the reset skills are
			// the ones saved.
			if ((hero == null) || (!hero.getHeroClass().equals(HeroClass.dark)))
				continue;
			hero.getSkillInfo1().setSkill(Skill.skillcopy);
			hero.getSkillInfo2().setSkill(Skill.skillcopy);
			hero.getSkillInfo3().setSkill(Skill.skillcopy);
		}
		Button exitButton = new Button(new TextureRegionDrawable(this.atlas.findRegion("btn-exit")));
		exitButton.setPosition(349.0F, 30.0F);
		// The listener keeps the result so that it can decide on an unlock message after exit.
		exitButton.addListener(new ResultExitListener(this, result));
		addActor(exitButton);

		SaveData.saveHeroes();

		ResourceHud.getInstance().addGold(
				SettingsStore.getBoolean(Config.moreGold.name()) ? result.getTotalRewardGold() * 2 : result.getTotalRewardGold());
		// This achievement goes up by one per battle with any hero kill, not by the number of
		// kills.
		if (result.getKillHeroCount() != 0) {
			SaveData.achievements.increAchievementProgress(Achievement.killHero, 1);
		}
		// These updates run for wins and losses alike. Level mode sets passLevel progress to the
		// level number, while vs and endless each count one more battle.
		switch (result.getBattleLevel().getBattleMode()) {
		case level:
			SaveData.achievements.updateAchievementProgress(Achievement.passLevel, result.getBattleLevel().getLevelNum());
			break;
		case vs:
			SaveData.achievements.increAchievementProgress(Achievement.battleCount, 1);
			break;
		case endless:
			SaveData.achievements.increAchievementProgress(Achievement.endlessBattle, 1);
			break;
		default:
			break;
		}
	}
}
