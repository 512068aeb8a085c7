/*
 * Swaps keypad key backgrounds, and the text colour of digit keys, between normal and pressed
 * images as touches begin and end, choosing the image set from the key's tag.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

final class KeyTouchListener implements View.OnTouchListener {
    final KeyboardPopup keypad;

    KeyTouchListener(KeyboardPopup keypad) {
        this.keypad = keypad;
    }

    public final boolean onTouch(View v, MotionEvent event) {

        Integer flag = (Integer) v.getTag();
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; other actions, such as move or cancel, leave
        // the current look in place.
        if (event.getAction() == 0) {
            if (flag.intValue() == 0) {
                v.setBackgroundDrawable(keypad.pressedKeyDrawable);
                ((Button) v).setTextColor(Color.WHITE);
            } else if (flag.intValue() == 1) {
                v.setBackgroundDrawable(keypad.deletePressedKeyDrawable);
            } else {
                // Any tag other than 0 or 1 is treated as the hide key.
                v.setBackgroundDrawable(keypad.hidePressedKeyDrawable);

            }
        } else if (event.getAction() == 1) {
            if (flag.intValue() == 0) {
                v.setBackgroundDrawable(keypad.keyDrawable);
                ((Button) v).setTextColor(Color.BLACK);
            } else if (flag.intValue() == 1) {
                v.setBackgroundDrawable(keypad.deleteKeyDrawable);
            } else {
                v.setBackgroundDrawable(keypad.hideKeyDrawable);
            }
        }
        // Returning false lets the click and long-click listeners still receive the touch.
        return false;
    }
}
