/*
 * On each touch-down on a PurchaseDialog field it shows the dialog's keyboard popup over the root
 * layout and hides the info view; for the view with id 2 it also moves focus to the phone field.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class PressStartListener implements View.OnTouchListener {

    final PurchaseDialog owner;
    PressStartListener(PurchaseDialog aOwner) {
        owner = aOwner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // The popup is created once and reused on later touches.
            if (owner.keyboardPopup == null) {
                owner.keyboardPopup = new KeyboardPopup(owner.context,
                        owner.infoView,
                        true);
            }
            // A failure to show the popup is printed and ignored, so the info view is hidden
            // either way.
            try {
                owner.keyboardPopup.show(owner.rootLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
            owner.infoView.setVisibility(View.GONE);

            int id = v.getId();
            switch (id) {
                case 2:
                    if (owner.phoneEdit != null) {
                        owner.phoneEdit.requestFocus();
                    }
                    break;
                default:
                    break;
            }

        }
        // Returning false lets the view's own touch handling run.
        return false;
    }

}
