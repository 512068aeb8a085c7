/*
 * Per-level save entry; a new record starts with zero stars, zero best score and zero play count.
 */
package unnamed;

public final class LevelRecord {
	public int level;
	public int stars;
	public int bestScore;
	public int playCount;

	public LevelRecord(int level) {
		this.level = level;
		this.stars = 0;
		this.bestScore = 0;
		this.playCount = 0;
	}
}
