/*
 * Swaps a view's background between the dialog's pressed and normal drawables as a touch starts
 * and ends.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class ButtonTouchListener implements View.OnTouchListener {
    final CaptchaPurchaseDialog dialog;
    ButtonTouchListener(CaptchaPurchaseDialog dialog){
        this.dialog = dialog;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN selects the pressed image, so move, up and cancel events all restore
        // the normal one.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            v.setBackgroundDrawable(dialog.pressedDrawable);
        else
            v.setBackgroundDrawable(dialog.normalDrawable);
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;

    }

}
