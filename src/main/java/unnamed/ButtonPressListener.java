/*
 * Swaps a confirm button's background between the pressed and normal drawables held by the
 * BillingDialog on each touch event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class ButtonPressListener
	implements android.view.View.OnTouchListener
{

    ButtonPressListener(BillingDialog billingdialog)
    {
        dialog = billingdialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // Action 0 is ACTION_DOWN. Every other action, including up and cancel, restores the
        // normal image.
        if(motionevent.getAction() == 0)
            view.setBackgroundDrawable(dialog.confirmPressBackground);
        else
            view.setBackgroundDrawable(dialog.confirmButtonBackground);
        // Returning false lets the click listener still fire.
        return false;
    }

    final BillingDialog dialog;
}
