/*
 * Central static store for game assets built on one libGDX AssetManager. Callers pass bare file
 * names, and resolvePath adds a folder by type (music, sound or atlas) and rejects any other type.
 * get returns an asset and loads it synchronously if it is not ready. loadAll queues the common
 * atlases and sounds so they load step by step through isLoading and getLoadProgress. Fonts skip
 * the manager and have their own cache, while atlases are reference-counted and unloaded when
 * their count drops to zero.
 */
package com.ralvovia.minininja.client;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.ralvovia.minininja.client.domain.ChineseBitmapFont;
import com.ralvovia.minininja.client.exception.UnexpectedException;

import java.util.HashMap;
import java.util.Map;

/**
 * 资源加载类，全局、统一管理资源
 */
public final class Assets {

	/**
	 * 游戏中用到的字体名称
	 */
	public enum GameFont {
		zh_CN_Min, rank, level, num1, num2, num3, num4, num5, num6, num7, num8, num9, num10, num11, num12, num13
	}

	// 资源管理器
	private static AssetManager manager = new AssetManager();
	// 引用计数
	private static Map<String, Integer> referenceCounts = new HashMap<String, Integer>();
	// 字体缓存
	private static Map<GameFont, BitmapFont> fontCache = new HashMap<GameFont, BitmapFont>();

	/**
	 * Resolves to data/textureAtlas/common.pack, the same key that loadAll queues, so once loading
	 * is done the atlas is served without a reload.
	 */
	public static TextureAtlas getCommonAtlas() {
		return get("common.pack", TextureAtlas.class);
	}

	/** 将常用图集和声音加入加载队列，并加载所有字体 */
	public static void loadAll() {
		// These calls only queue; nothing loads until update runs through isLoading or get. Full
		// paths are written here because manager.load does not go through resolvePath.
		manager.load(Gdx.files.internal("data/textureAtlas/common.pack").path(), TextureAtlas.class);
		manager.load(Gdx.files.internal("data/textureAtlas/screen-main.pack").path(), TextureAtlas.class);
		manager.load(Gdx.files.internal("data/sound/bomb.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/call.mp3").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/click-2.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/dead.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/destory.mp3").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/electricity.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/elixir.mp3").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/error.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/fire-1.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/fire-2.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/fire-3.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/gain.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/heal-1.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/heal-2.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/heal-3.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/hit-1.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/hit-2.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/hit-3.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/hit-4.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/hit-5.mp3").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/hit-6.mp3").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/hit-7.mp3").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/ice-1.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/ice-2.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/ice-3.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/ice-4.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/levelup.mp3").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/luckydraw.mp3").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/pay.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/pick.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/right.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/rock.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/select.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/shock.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/skill.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/smoke.mp3").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/thunder.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/tsuzumi.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/uidisp.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/uishow.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/unlock.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/unselect.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/warn.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/wind.ogg").path(), Sound.class);
		manager.load(Gdx.files.internal("data/sound/yooo.ogg").path(), Sound.class);

		// 加载字体
		for (GameFont gameFont : GameFont.values()) {
			// Fonts are created synchronously here, so loadAll blocks on the font files while the
			// queued atlases and sounds load later.
			getFont(gameFont);
		}
	}

	/**
	 * Builds a font lazily from data/font/<constant name>.fnt, so num3 reads data/font/num3.fnt.
	 * It sets linear filtering on the font's texture and caches it, so later calls return the same
	 * instance. Fonts never enter the AssetManager or the reference counts.
	 */
	public static BitmapFont getFont(GameFont font) {
		BitmapFont result = fontCache.get(font);
		if (result == null) {
			result = new ChineseBitmapFont(Gdx.files.internal("data/font/" + font.name() + ".fnt"), false);
			result.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
			fontCache.put(font, result);
		}
		return result;
	}

	public static BitmapFont getDefaultFont() {
		return getFont(GameFont.zh_CN_Min);
	}

	/**
	 * 获得资源，等待加载
	 * 
	 * @param path
	 *            资源路径
	 * @param type
	 *            资源类型
	 * @return 返回加载好的资源。如果资源还没加载好，此方法会先调用update等待。
	 */
	public static <T> T get(String path, Class<T> type) {
		// resolvePath throws for unsupported types before any lookup happens.
		path = resolvePath(path, type);
		T resource = null;
		try {
			// AssetManager.get throws GdxRuntimeException for an asset that is not loaded.
			// Catching it leaves resource null, which sends control into loading below.
			resource = manager.get(path, type);
		} catch (GdxRuntimeException e) {
		}
		if (resource == null) {
			manager.load(path, type);
			// Spins on the calling thread, stepping every queued asset and not only this one,
			// until the whole queue is empty.
			while (isLoading()) {
			}
			resource = manager.get(path, type);
		}
		// On Android the atlas filter is set again on every get when the height reaches 480 or the
		// width reaches 800. For example, an 800x480 screen qualifies and a 320x240 screen does
		// not.
		if (type == TextureAtlas.class && Gdx.app.getType().equals(ApplicationType.Android)) {
			if (Gdx.graphics.getHeight() >= 480 || Gdx.graphics.getWidth() >= 800) {
				// 设置图片显示更加平滑一些
				TextureAtlas ta = (TextureAtlas) resource;
				for (Texture t : ta.getTextures()) {
					t.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				}
			}
		}
		return resource;
	}

	/**
	 * 还在加载中？true为加载中，false表示加载完毕。使用时应注意这一点
	 */
	public static boolean isLoading() {
		// update loads one step and returns true once everything queued is finished, so the result
		// is inverted to read true while work remains.
		return !manager.update();
	}

	/** 返回加载进度，百分比0-1 */
	public static float getLoadProgress() {
		return manager.getProgress();
	}

	/** 资源引用计数加一 */
	public static <T> void addReference(String path, Class<T> type) {
		path = resolvePath(path, type);
		Gdx.app.debug("Assets", "refer:" + path);
		// Counts are keyed by the resolved path, so every caller of the same atlas shares one
		// counter. Any type is counted, but only atlases are ever released.
		if (referenceCounts.containsKey(path)) {
			int cnt = referenceCounts.get(path) + 1;
			referenceCounts.put(path, cnt);
		} else {
			referenceCounts.put(path, 1);
		}
	}

	/** 释放图集的引用计数，计数归零时卸载该图集。 */
	public static <T> void releaseReference(String path, Class<T> type) {
		path = resolvePath(path, type);
		// For sounds and music this call does nothing, so their counts never go down.
		if (type == TextureAtlas.class) {
			if (referenceCounts.containsKey(path)) {
				int cnt = referenceCounts.get(path) - 1;
				referenceCounts.put(path, cnt);
				// The entry stays in the map after unloading, so a later addReference continues
				// from the stored value.
				if (cnt <= 0) {
					try {
						manager.unload(path);
						Gdx.app.debug("Assets", "unload:" + path);
					} catch (Exception e) {
						Gdx.app.error("Assets", e.getMessage() + "\nunload:" + path);
					}
				}
			} else {
				Gdx.app.error("Assets", "该资源未被加载：" + path);
			}
		}
	}

	/**
	 * Maps a type to its folder, so ("hit-1.ogg", Sound) becomes data/sound/hit-1.ogg. The path is
	 * appended unchanged, so a path that already has the prefix gets the folder twice.
	 */
	private static <T> String resolvePath(String path, Class<T> type) {
		String rootPath = "";
		if (type == Music.class) {
			rootPath = "data/music/";
		} else if (type == Sound.class) {
			rootPath = "data/sound/";
		} else if (type == TextureAtlas.class) {
			rootPath = "data/textureAtlas/";
		} else {
			throw new UnexpectedException("Assert is not supported:" + type);
		}
		return rootPath + path;
	}
}
