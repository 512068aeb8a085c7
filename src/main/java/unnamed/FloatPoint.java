/*
 * Mutable pair of float coordinates, kept together with the LuckyDrawWindow that created it.
 */
package unnamed;

final class FloatPoint {
    final LuckyDrawWindow owner;
    public float x;
    public float y;

    public FloatPoint(LuckyDrawWindow luckyDrawWindow, float x, float y) {
        this.owner = luckyDrawWindow;
        this.x = x;
        this.y = y;
    }
}
