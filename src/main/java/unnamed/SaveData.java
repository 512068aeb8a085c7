/*
 * Static holders for level progress, heroes, hero slots and achievements; the loaders read levels,
 * heroes and achievements from encrypted JSON files through Gson type tokens. Each loader falls
 * back to a default when nothing is read, or fills in entries missing for enum values that have no
 * saved entry. unlockNextLevel adds the next level's record and writes the file, or sets the
 * cleared setting once the next level would pass 30.
 */
package unnamed;

import com.ralvovia.minininja.client.domain.Config;
import com.ralvovia.minininja.client.domain.achievement.Achievement;
import com.ralvovia.minininja.client.domain.achievement.AchievementProgress;
import com.ralvovia.minininja.client.domain.achievement.UserAchievement;
import com.ralvovia.minininja.client.domain.hero.Hero;
import com.ralvovia.minininja.client.domain.hero.HeroClass;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SaveData {
	public static LevelProgress levelRecords;
	public static HeroSave heroSave;
	public static HeroClassSlots heroClassSlots;
	public static UserAchievement achievements;

	/**
	 * A read or parse failure is printed and leaves levelRecords as it was. If it is still null, a
	 * new progress holding only level 1 is created in memory and is not written to disk.
	 */
	public static void loadLevelRecords() {
		try {
			levelRecords = JsonUtil.fromJson(EncryptedFileStore.readEncrypted("levelRecordSave.dat"),
					new LevelRecordTypeToken().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (levelRecords == null) {
			levelRecords = new LevelProgress();
			levelRecords.levels.put(1, new LevelRecord(1));
		} else if (SettingsStore.getBoolean(Config.cleared.name()) && levelRecords.levels.get(30) == null) {
			int maxLevel = 0;
			for (Integer lv : levelRecords.levels.keySet()) {
				if (lv > maxLevel) {
					maxLevel = lv;
				}
			}
			unlockNextLevel(maxLevel);

			SettingsStore.properties.put(Config.cleared.name(), "false");
			SettingsStore.save();
		}
	}

	public static void loadHeroes() {
		try {
			heroSave = JsonUtil.fromJson(EncryptedFileStore.readEncrypted("heroSave.dat"),
					new HeroSaveTypeToken().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A missing save gives every HeroClass a level 1 hero. Otherwise, absent classes get a
		// default Hero only when the saved count differs from the enum count, and neither branch
		// writes the file.
		if (heroSave == null) {
			heroSave = new HeroSave();
			for (HeroClass hero : HeroClass.values()) {
				Hero heroInfo = new Hero(hero);
				heroInfo.setLevel(1);
				heroSave.heroes.put(hero, heroInfo);
			}
		} else if (heroSave.heroes.size() != HeroClass.values().length) {
			HeroSave save = heroSave;
			for (HeroClass theType : HeroClass.values()) {
				if (!save.heroes.containsKey(theType)) {
					Hero hero = new Hero(theType);
					save.heroes.put(theType, hero);
				}
			}
		}
	}

	public static void loadAchievements() {
		try {
			achievements = JsonUtil.fromJson(EncryptedFileStore.readEncrypted("userAchievement.dat"),
					new AchievementTypeToken().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unlike the other loaders, both creating the defaults and filling in missing achievements
		// with progress 0 write the file back straight away.
		if (achievements == null) {
			achievements = new UserAchievement();
			Map<String, AchievementProgress> aps = new LinkedHashMap<String, AchievementProgress>();
			for (Achievement a : Achievement.values()) {
				aps.put(a.name(), new AchievementProgress(a.name(), 0));
			}
			achievements.setAchievementProgresses(aps);
			saveAchievements();
		} else if (achievements.getAchievementProgresses().size() != Achievement.values().length) {
			for (Achievement a : Achievement.values()) {
				if (!achievements.getAchievementProgresses().containsKey(a.name())) {
					achievements.getAchievementProgresses().put(a.name(), new AchievementProgress(a.name(), 0));
				}
			}
			saveAchievements();
		}
	}

	public static void saveHeroes() {
		try {
			EncryptedFileStore.writeEncrypted("heroSave.dat", JsonUtil.toJson(heroSave));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void saveAchievements() {
		try {
			EncryptedFileStore.writeEncrypted("userAchievement.dat", JsonUtil.toJson(achievements));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Example: lv 5 adds level 6, only if absent, and saves the file; lv 30 gives 31, which
	 * exceeds 30 and only sets cleared to true. An existing record is never replaced.
	 */
	public static void unlockNextLevel(int lv) {
		lv = lv + 1;
		if (lv > 30) {
			SettingsStore.properties.put(Config.cleared.name(), "true");
			SettingsStore.save();
		} else if (levelRecords.levels.get(lv) == null) {
			levelRecords.levels.put(lv, new LevelRecord(lv));
			try {
				EncryptedFileStore.writeEncrypted("levelRecordSave.dat", JsonUtil.toJson(levelRecords));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
