/*
 * Drives a button's countdown from messages on the handler's thread. The constructor resets a
 * shared static counter to 60. Each 30001 message shows the remaining seconds and decrements the
 * counter. A 30002 message, or any message after the counter falls below zero, restores the fixed
 * label and notifies a CaptchaPurchaseDialog listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

public final class CountdownHandler extends Handler {
    private Button button;
    private Object listener;
    private final String label;

    public CountdownHandler(Object listener) {

        this.label = "获取授权码";
        // countdown is static, so creating another handler restarts the count for every instance.
        CountdownHandler.countdown = 60;


        this.listener = listener;
    }

    public static int countdown = 0;

    /**
     * @param btn
     *            the btn to set
     */
    public final void setButton(Button btn) {
        // Must be called before the first message is handled, because each handling branch writes
        // to this button.
        this.button = btn;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        int what = msg.what;

        // Starting from 60, ticks show 60s down to 0s, leaving -1; the 62nd message then ends the
        // countdown whatever its code.
        if(CountdownHandler.countdown >= 0) {

            // While the count is running, codes other than these two are ignored.
            switch(what) {
               case 30001:
                 this.button.setText(CountdownHandler.countdown +"s");
                 CountdownHandler.countdown--;
                 break;
                case 30002:
                     Button btn = this.button;

                if(listener instanceof CaptchaPurchaseDialog) {
                    ((CaptchaPurchaseDialog) listener).onCountdownFinish();
                }

                btn.setText(this.label);

                 break;
            }
        }else{
            Button btn = this.button;

            if(listener instanceof CaptchaPurchaseDialog) {
                ((CaptchaPurchaseDialog) listener).onCountdownFinish();
            }

            btn.setText(this.label);
        }
    }
}
