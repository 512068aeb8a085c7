/*
 * Plays background music and sound effects through libGDX, gated by global on/off flags. Only one
 * Music stream is held at a time: playMusic stops and disposes the old stream before loading the
 * next track from data/music, and records the last different track in previousMusic. Button clicks
 * are throttled so that repeats within 300 ms are dropped.
 */
package com.ralvovia.minininja.client.manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.ralvovia.minininja.client.Assets;

public final class SoundManager {

	private static GameMusic currentMusic;

	public static GameMusic previousMusic;

	private static Music music;

	public static boolean soundEnabled = true;

	public static boolean musicEnabled = true;

	public static long lastClickTime = 0;

	/**
	 * 关闭音乐
	 */
	public static void stopMusic() {
		if ((music != null) && music.isPlaying()) {
			music.stop();
		}
	}

	/**
	 * 播放音乐
	 */
	public static void playMusic(GameMusic m) {
		stopMusic();
		// When music is disabled or m is null, the old stream is stopped but not disposed, and
		// currentMusic stays as it was.
		if (musicEnabled && (m != null)) {
			if (m != currentMusic) {
				// Replaying the same track leaves previousMusic alone, so it still names the track
				// that came before.
				previousMusic = currentMusic;
			}
			currentMusic = m;
			if (music != null) {
				music.dispose();
				music = null;
			}
			// Load or play failures are printed and swallowed; if newMusic fails, music stays
			// null, so a later stopMusic skips it.
			try {
				music = Gdx.audio.newMusic(Gdx.files.internal("data/music/" + m.getFileName()));
				music.setLooping(m.getLooping());
				music.setVolume(0.3F); // 音乐音量
				music.play();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 播放音效
	 */
	public static void playSound(Sound sound) {
		if (soundEnabled) {
			// Stopping first makes the effect restart instead of overlapping with instances
			// already playing.
			sound.stop();
			sound.play(1.0F);
		}
	}

	/**
	 * 按钮点击音效
	 */
	public static void playClick() {
		long t = System.currentTimeMillis();
		// Example: a click at 1000 ms plays, one at 1250 ms is dropped without updating
		// lastClickTime, and one at 1310 ms plays because 310 ms have passed since 1000.
		if (t - lastClickTime < 300) {
			return;
		}
		lastClickTime = t;
		playSound(Assets.get("click.ogg", Sound.class));
	}

	/**
	 * 获得音效
	 */
	public static void playGain() {
		playSound(Assets.get("gain.ogg", Sound.class));
	}

	public enum GameMusic {

		WELCOME("welcome.ogg", true),

		CASTLE("castle.ogg", true),

		BATTLE("battle.mp3", true),

		STORY("story.ogg", false),

		WIN("win.ogg", false),

		LOSE("lose.ogg", false);

		private  String fileName;

		private  boolean looping;

		GameMusic(String fileName, boolean looping) {
			this.fileName = fileName;
			this.looping = looping;
		}

		public final String getFileName() {
			return fileName;
		}

		public final boolean getLooping() {
			return looping;
		}

	}

}
