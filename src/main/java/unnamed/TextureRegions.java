/*
 * Finds texture regions in named atlases loaded through Assets, building atlas and region names
 * from hero, motion, weapon, effect, item and skill values. Frame sequences go through
 * getCachedRegions, which collects numbered regions and, while useCache is true, keeps each array
 * under a key made of the atlas name and prefix. Single images such as portraits and icons are
 * looked up in their atlas on every call and wrapped in a new drawable.
 */
package unnamed;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ralvovia.minininja.client.Assets;
import com.ralvovia.minininja.client.domain.battle.BattleEffect;
import com.ralvovia.minininja.client.domain.hero.HeroClass;
import com.ralvovia.minininja.client.domain.hero.Motion;
import com.ralvovia.minininja.client.domain.item.Item;
import com.ralvovia.minininja.client.domain.skill.Skill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TextureRegions {

	// caches
	private static Map<String, TextureRegion[]> cache = new HashMap<String, TextureRegion[]>();

	/**
	 * When this is false, every request rescans the atlas, and the cache map is neither read nor
	 * filled.
	 */
	private static boolean useCache = true;

	public static TextureRegion[] getCachedRegions(String atlasName, String prefix) {
		TextureRegion[] regions;

		if (useCache) {
			// The key is the atlas name followed directly by the prefix, so "effect-battle.pack"
			// with "mot-X" becomes "effect-battle.packmot-X".
			regions = cache.get(atlasName + prefix);
			if (regions == null) {
				// An empty array is stored as well when no frames match, so later calls return it
				// without scanning again.
				regions = collectRegions(Assets.get(atlasName, TextureAtlas.class), prefix);
				cache.put(atlasName + prefix, regions);
			}
		} else {
			regions = collectRegions(Assets.get(atlasName, TextureAtlas.class), prefix);
		}

		return regions;
	}

	/**
	 * Gives the same result as getCachedRegions, including the caching.
	 */
	public static TextureRegion[] getRegions(String atlasName, String prefix) {
		return getCachedRegions(atlasName, prefix);
	}

	/** Collects the regions named prefix-1, prefix-2, ... up to the first missing one. */
	private static TextureRegion[] collectRegions(TextureAtlas atlas, String prefix) {
		List<TextureRegion> list = new ArrayList<TextureRegion>();

		AtlasRegion region;
		// Numbering starts at 1 and stops at the first gap. With regions p-1, p-2 and p-4, only
		// the first two are returned.
		for (int i = 1; i <= Integer.MAX_VALUE; i++) {
			region = atlas.findRegion(prefix + "-" + i);
			if (region != null) {
				list.add(region);
			} else {
				break;
			}
		}

		// The array order follows the frame numbers, starting from frame 1.
		return list.toArray(new TextureRegion[list.size()]);
	}

	public static TextureRegion[] getMotionRegions(HeroClass heroClass, Motion motion) {
		StringBuffer sbPath = new StringBuffer(32);
		sbPath.append(heroClass.getModel())
			.append(".pack");

		StringBuffer sbRegion = new StringBuffer(32);
		sbRegion.append("mot-").append(motion.name());

		// For a hero model m and motion X, this reads "mot-X-1", "mot-X-2" and so on from the
		// atlas "m.pack".
		return getCachedRegions(sbPath.toString(), sbRegion.toString());
	}

	public static TextureRegion getMotionRegion(HeroClass heroClass, Motion motion) {
		StringBuffer sbPath = new StringBuffer();
		sbPath.append(heroClass.getModel())
			.append(".pack");

		StringBuffer sbRegion = new StringBuffer();
		// Only frame 10 of the motion is fetched. findRegion returns null when that frame is
		// absent.
		sbRegion.append("mot-").append(motion.name()).append("-10");

		return Assets.get(sbPath.toString(), TextureAtlas.class).findRegion(sbRegion.toString());
	}

	public static TextureRegion[] getWeaponRegions(HeroClass heroClass, boolean flash) {
		StringBuffer sbRegion = new StringBuffer(32);
		sbRegion.append("mot-").append(heroClass.getWeapon().name());
		// The "-flash" suffix selects a separate frame sequence, which also gets its own cache
		// entry.
		if (flash)
			sbRegion.append("-flash");

		return getCachedRegions("effect-weapon.pack", sbRegion.toString());
	}

	public static TextureRegion[] getBattleEffectRegions(BattleEffect battleEffect) {
		StringBuffer sbRegion = new StringBuffer();
		sbRegion.append("mot-").append(battleEffect.name());

		return getCachedRegions("effect-battle.pack".toString(), sbRegion.toString());
	}

	public static TextureRegionDrawable getPortrait(HeroClass heroClass) {
		// Without a hero class there is no portrait, so the caller receives null instead of a
		// drawable.
		if (heroClass == null)
			return null;

		StringBuffer sbRegion = new StringBuffer();
		sbRegion.append("portrait-").append(heroClass.getModel());

		TextureAtlas ta = Assets.get("portrait-hero.pack", TextureAtlas.class);
		// Nothing is cached here, so each call builds a new drawable around the atlas region.
		TextureRegionDrawable trd = new TextureRegionDrawable(ta.findRegion(sbRegion.toString()));
		return trd;
	}

	public static TextureRegionDrawable getItemIcon(Item item) {
		if (item == null)
			return null;

		StringBuffer sbRegion = new StringBuffer(32);
		sbRegion.append("ico-item-").append(item.getEffect().getModel());

		TextureAtlas ta = Assets.get("icon-item.pack", TextureAtlas.class);
		TextureRegionDrawable trd = new TextureRegionDrawable(ta.findRegion(sbRegion.toString()));
		return trd;
	}

	public static TextureRegionDrawable getSkillIcon(Skill skill) {
		if (skill == null)
			return null;

		StringBuffer sbRegion = new StringBuffer(32);
		// The skill's constant name is lowercased, so a skill named X is looked up as
		// "ico-skill-x".
		sbRegion.append("ico-skill-").append(skill.name().toLowerCase());

		TextureAtlas ta = Assets.get("icon-skill.pack", TextureAtlas.class);
		TextureRegionDrawable trd = new TextureRegionDrawable(ta.findRegion(sbRegion.toString()));
		return trd;
	}

}
