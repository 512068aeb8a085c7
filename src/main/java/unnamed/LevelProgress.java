/*
 * Saved records keyed by level number; SaveData adds a key when it unlocks that level.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class LevelProgress {
	public Map<Integer, LevelRecord> levels = new HashMap<Integer, LevelRecord>();

	/**
	 * Returns the largest key, or 0 when the map is empty.
	 */
	public final int getMaxLevel() {
		int maxLevel = 0;
		for (Integer theType : levels.keySet()) {
			if (theType > maxLevel) {
				maxLevel = theType;
			}
		}
		return maxLevel;
	}
}
