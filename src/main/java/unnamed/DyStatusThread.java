/*
 * Waits on a background thread for the signature library's last error to move off -6, then posts
 * the payload to the handler as message what == 2 whatever the final status.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class DyStatusThread extends Thread {
	private DialogCallback payload;
	private Handler handler;
	/**
	 * Bounds the polling to at most 7 re-reads 100 ms apart, so about 700 ms before it stops
	 * waiting on -6.
	 */
	private int retryCount = 7;

	public DyStatusThread(DialogCallback payload, Handler handler) {
		this.payload = payload;
		this.handler = handler;
	}

	@Override
	public final void run() {
		int i = SignatureHelper.getLastError();
		Logger2.log("dyStatus", "dyStatus=" + i);
        Message msg;
        do {
            if (i != -6 || retryCount <= 0)
                break;
            try {
                Logger2.log("dyStatus", "Thread dyStatus=" + i);
                Thread.sleep(100L);
                i = SignatureHelper.getLastError();
                retryCount--;
            } catch (InterruptedException interruptedexception) {
                interruptedexception.printStackTrace();
            }
        } while (true);
        Logger2.log("dyStatus", (new StringBuilder()).append("Thread result dyStatus=").append(i).toString());
        msg = handler.obtainMessage();
        msg.what = 2;
        msg.obj = payload;
        msg.sendToTarget();
	}
}
