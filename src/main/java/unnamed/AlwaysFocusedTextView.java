/*
 * A TextView whose isFocused always returns true, so TextView logic that checks focus, such as
 * marquee scrolling, behaves as if the view had focus.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

public final class AlwaysFocusedTextView extends TextView {

    public AlwaysFocusedTextView(Context context) {
	super(context);
    }

    @Override
    public final boolean isFocused() {
	return true;
    }
}
