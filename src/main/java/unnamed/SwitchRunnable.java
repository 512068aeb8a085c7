package unnamed;

/**
 * Each run moves the lit state one tile along the sibling chain.
 */
final class SwitchRunnable implements Runnable {
    final LuckyDrawWindow screen;

    private SwitchRunnable(LuckyDrawWindow luckyDrawWindow) {
        screen = luckyDrawWindow;
    }

    SwitchRunnable(LuckyDrawWindow luckyDrawWindow, byte b) {
        this(luckyDrawWindow);
    }

    // Moves the highlight from the current tile to the next one.
    @Override
    public final void run() {
        screen.startTile.reset();
        // sibling must be non-null here, or highlight() below throws.
        screen.startTile = screen.startTile.sibling;
        screen.startTile.highlight();
    }
}
