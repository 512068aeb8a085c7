/*
 * Long-pressing the delete key injects KEYCODE_CLEAR on a worker thread, using the keypad's lazily
 * built label-to-keycode map.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import java.util.HashMap;

final class KeyLongClickListener implements View.OnLongClickListener {
    final KeyboardPopup keypad;

    KeyLongClickListener(KeyboardPopup keypad) {
        this.keypad = keypad;
    }

    public final boolean onLongClick(View v) {
        Integer type = (Integer) v.getTag();
        // Only the delete key (tag 1) reacts; no other key reacts to a long press here.
        if (type.intValue() == 1) {
            String currentKey = "clear";

            // This is the same lazy set-up as in KeyClickListener, so whichever listener fires
            // first fills keypad.keyCodes.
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

            int keyCode = keypad.keyCodes.get(currentKey) != null ? ((Integer) keypad.keyCodes.get(currentKey)).intValue() : 0;

            new Thread(new LongKeySender(this, keyCode)).start();
        }
        // Returning true consumes the long press, so the delete key's click handler does not also
        // send a single delete.
        return true;
    }
}
