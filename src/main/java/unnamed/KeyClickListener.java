/*
 * Handles taps on the shuffled keypad. Digit and delete keys are turned into Android key codes and
 * injected on a worker thread. The hide key dismisses the popup and restores the surrounding view.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import java.util.HashMap;

final class KeyClickListener implements View.OnClickListener {
    final KeyboardPopup keypad;

    KeyClickListener(KeyboardPopup keypad) {
        this.keypad = keypad;
    }

    public final void onClick(View v) {
        // The tags set by KeyboardPopup are 0 for a digit, 1 for delete and 2 for hide; any other
        // tag is ignored.
        Integer type = (Integer) v.getTag();
        if (type.intValue() == 0 || type.intValue() == 1) {
            String currentKey = null;

            if (type.intValue() == 0) {
                // A digit key's label, for example "7", is its lookup key in the map.
                currentKey = String.valueOf(((Button) v).getText());
            } else {
                currentKey = "delete";
            }

            // The label-to-keycode map is built lazily on the first press and stored on the
            // keypad, so it is shared with KeyLongClickListener, whichever listener runs first.
            if (keypad.keyCodes == null) {
                keypad.keyCodes = new HashMap();
                keypad.keyCodes.put("0", KeyEvent.KEYCODE_0);
                keypad.keyCodes.put("1", KeyEvent.KEYCODE_1);
                keypad.keyCodes.put("2", KeyEvent.KEYCODE_2);
                keypad.keyCodes.put("3", KeyEvent.KEYCODE_3);
                keypad.keyCodes.put("4", KeyEvent.KEYCODE_4);
                keypad.keyCodes.put("5", KeyEvent.KEYCODE_5);
                keypad.keyCodes.put("6", KeyEvent.KEYCODE_6);
                keypad.keyCodes.put("7", KeyEvent.KEYCODE_7);
                keypad.keyCodes.put("8", KeyEvent.KEYCODE_8);
                keypad.keyCodes.put("9", KeyEvent.KEYCODE_9);

                keypad.keyCodes.put("back", KeyEvent.KEYCODE_BACK);
                keypad.keyCodes.put("clear", KeyEvent.KEYCODE_CLEAR);
                keypad.keyCodes.put("delete", KeyEvent.KEYCODE_DEL);

            }

            // A label missing from the map yields key code 0.
            int keyCode = keypad.keyCodes.get(currentKey) != null ? ((Integer) keypad.keyCodes.get(currentKey)).intValue() : 0;

            // The injection runs on a new thread because Instrumentation's synchronous send waits
            // for the event to be processed; the event goes to whichever view has focus.
            new Thread(new KeySender(this, keyCode)).start();
        } else if (type.intValue() == 2) {
            // Hiding dismisses the popup, makes hiddenView visible again and scrolls the anchor
            // back to its origin.
            keypad.popup.dismiss();
            if (keypad.hiddenView != null) {
                keypad.hiddenView.setVisibility(View.VISIBLE);
            }
            keypad.anchorView.scrollTo(0, 0);
        }
    }
}
