/*
 * Root RelativeLayout that asks to fill its parent in both directions and draws a transparent
 * background, so only its children are visible.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * common relative layout
 */
public final class TransparentRootLayout extends RelativeLayout {
    public TransparentRootLayout(final Context context) {
        super(context);
        ViewGroup.LayoutParams rootParas = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // These overwrite the WRAP_CONTENT values given to the params constructor just above.
        rootParas.height = LayoutParams.FILL_PARENT;
        rootParas.width = LayoutParams.FILL_PARENT;
        setLayoutParams(rootParas);
        setBackgroundColor(Color.TRANSPARENT);
    }
}
