/*
 * Injects one press-and-release of keyCode through Instrumentation; KeyClickListener runs it off
 * the UI thread.
 */
package unnamed;

import android.app.Instrumentation;

final class KeySender implements Runnable {
    final KeyClickListener listener;
    final int keyCode;

    KeySender(KeyClickListener listener, int keyCode){
        this.listener  = listener;
        this.keyCode = keyCode;
    }
    public final void run() {
        new Instrumentation().sendKeyDownUpSync(keyCode);
    }
}
