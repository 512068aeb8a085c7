/*
 * Clears an EditText when the CLEAR key is pressed; returning false lets every key, CLEAR
 * included, go on to default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

final class PhonePayKeyListener implements View.OnKeyListener {

	final PurchaseDialog owner;
	
	PhonePayKeyListener(PurchaseDialog aOwner){
		owner=aOwner;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_CLEAR){
			((EditText)v).setText("");
		}
		return false;
	}
}
