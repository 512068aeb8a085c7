package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Backgrounds drawn in code for the billing dialogs.
 */
public final class DrawableFactory {
    /** The notice box: light fill, grey border, rounded corners. */
    public static Drawable createNoticeBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xfff5f5f5);
        drawable.setStroke(1, 0xffc3c3c3);
        drawable.setCornerRadius(6);
        return drawable;
    }
}
