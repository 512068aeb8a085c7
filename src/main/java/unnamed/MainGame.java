/*
 * Application entry that prepares global state before the first screen, in a fixed order. It
 * defaults GameConfig.fakeImei, seeds the file-encryption key from it, starts the remote client,
 * then loads or creates the encrypted settings and applies the audio and currency values. After
 * that it loads the level, hero and achievement saves and the hero slots, and then shows
 * WelcomeScreen. Failures while reading are printed and passed over, so start-up goes on with
 * defaults.
 */
package unnamed;

import android.content.Context;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.ralvovia.client.Ralvovia;
import com.ralvovia.minininja.client.domain.Config;
import com.ralvovia.minininja.client.manager.SoundManager;

import java.util.Properties;

public final class MainGame extends Game {
	public static Context androidContext;

	public MainGame(Context context) {
		androidContext = context;
	}

	public final void create() {
		// Set first because the key seed and the client init below both take this value.
		if (GameConfig.fakeImei == null || "".equals(GameConfig.fakeImei)) {
			GameConfig.fakeImei = "unknow";
		}

		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
		System.gc();
		ScreenManager.game = this;
		Gdx.input.setCatchBackKey(true);
		// Seeded before every readEncrypted call, all of which come later in this method.
		EncryptedFileStore.applyKeySeed(GameConfig.fakeImei);

		try {
			Ralvovia.init(GameConfig.serverUrl, "YOUR_APP_ID", GameConfig.fakeImei, GameConfig.channel, GameConfig.deviceId);
			SettingsStore.properties = new Properties();
			FileHandle configFile = Gdx.app.getType().equals(ApplicationType.Android) ? Gdx.files.local("config.dat")
					: new FileHandle("config.dat");
			if (configFile.exists()) {
				try {
					String json = EncryptedFileStore.readEncrypted("config.dat");
					SettingsStore.properties = JsonUtil.fromJson(json, new PropertiesTypeToken().getType());
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Fill in defaults for any settings missing from the saved file
				Config[] configs = Config.values();
				int length = configs.length;

				for (int i = 0; i < length; ++i) {
					Config config = configs[i];
					if (SettingsStore.properties.get(config.name()) == null) {
						SettingsStore.properties.put(config.name(), config.getDefaultValue());
					}
				}
			} else {
				Config[] configs = Config.values();
				int length = configs.length;

				for (int i = 0; i < length; ++i) {
					Config config = configs[i];
					SettingsStore.properties.put(config.name(), config.getDefaultValue());
				}

				// On a first run the full default set is written to disk.
				SettingsStore.save();
			}

			// Inside a GameActivity both flags follow its single audio switch, and the saved music
			// and sound settings are ignored.
			if (androidContext != null && androidContext instanceof GameActivity) {
				SoundManager.soundEnabled = ((GameActivity) androidContext).isAudioEnabled();
				SoundManager.musicEnabled = ((GameActivity) androidContext).isAudioEnabled();
			} else {
				SoundManager.musicEnabled = SettingsStore.getBoolean(Config.music.name());
				SoundManager.soundEnabled = SettingsStore.getBoolean(Config.sound.name());
			}

			GameState.setGold(SettingsStore.getInt(Config.gold.name()));
			GameState.setGem(SettingsStore.getInt(Config.gem.name()));
			GameState.firstBuyGem = SettingsStore.getBoolean(Config.firstBuyGem.name());
			GameState.fpsEnabled = SettingsStore.getBoolean(Config.fpsEnabled.name());
		} catch (Exception e) {
			e.printStackTrace();
		}

		SaveData.loadLevelRecords();
		SaveData.loadHeroes();

		try {
			SaveData.heroClassSlots = JsonUtil.fromJson(EncryptedFileStore.readEncrypted("selectedHeroSave.dat"),
					new HeroClassSlotsTypeToken().getType());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A missing or unreadable slot file yields exactly three empty slots, keyed 1 to 3.
		if (SaveData.heroClassSlots == null) {
			SaveData.heroClassSlots = new HeroClassSlots();
			SaveData.heroClassSlots.slots.clear();
			SaveData.heroClassSlots.slots.put(1, null);
			SaveData.heroClassSlots.slots.put(2, null);
			SaveData.heroClassSlots.slots.put(3, null);
		}

		SaveData.loadAchievements();
		ScreenManager.setScreen(new WelcomeScreen());
	}
}
