/*
 * Shows a pressed background while a view is touched: ACTION_DOWN sets the pressed drawable, and
 * any other action restores the confirm-button drawable. Returning false keeps click handling
 * working.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class TouchBackgroundListener implements View.OnTouchListener {

	final PurchaseDialog owner;
	
	TouchBackgroundListener(PurchaseDialog aOwner){
		owner=aOwner;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			v.setBackgroundDrawable(owner.pressedBackground);
		} else {
			v.setBackgroundDrawable(owner.confirmButtonBackground);
		}
		return false;
	}

}
