/*
 * Immutable holder of five int settings, each set once by the constructor; nothing here checks
 * that a minimum stays below its maximum or that max is positive.
 */
package unnamed;

/**
 * Sizes of a SafProgressBar, in pixels, and its maximum.
 */
public final class ProgressStyle {
    public final int minWidth;
    public final int maxWidth;
    public final int minHeight;
    public final int maxHeight;
    public final int max;

    public ProgressStyle(int minWidth, int maxWidth, int minHeight, int maxHeight, int max) {
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.max = max;
    }
}
