/*
 * Posts what 30001 to the dialog's countdownHandler about once a second while
 * CountdownHandler.countdown stays positive. It then sends a single what 30002 once the count
 * reaches zero or below.
 */
package unnamed;

import android.os.Message;

final class SmsCountdownRunnable implements Runnable {
    final CaptchaPurchaseDialog dialog;

    SmsCountdownRunnable(CaptchaPurchaseDialog captchaDialog) {
	dialog = captchaDialog;
    }

    public final void run() {
	Message message2;

	// tick once per second while the countdown is running
	while(CountdownHandler.countdown > 0) 
	{
	    Message message = new Message();
	    message.what = 30001;
	    dialog.countdownHandler.sendMessage(message);
	    try {
		// Sleeping blocks the running thread, so the runnable would freeze a UI thread. The loop
		// never changes countdown itself, so it ends only when other code lowers it.
		Thread.sleep(1000L);
	    }catch(InterruptedException interruptedexception) {
		// An interrupt is printed and the loop carries on, so interrupting the thread does not
		// stop the countdown.
		interruptedexception.printStackTrace();
	    }
	}
	message2 = dialog.countdownHandler.obtainMessage(); 
	message2.what = 30002;
	message2.sendToTarget();
    }
}
