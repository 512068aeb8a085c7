/*
 * Injects one press-and-release of keyCode through Instrumentation; KeyLongClickListener runs it
 * off the UI thread for the clear key.
 */
package unnamed;

import android.app.Instrumentation;

final class LongKeySender implements Runnable {
    final KeyLongClickListener listener;
    final int keyCode;

    LongKeySender(KeyLongClickListener listener, int keyCode){
        this.listener  = listener;
        this.keyCode = keyCode;
    }
    public final void run() {
        new Instrumentation().sendKeyDownUpSync(keyCode);
    }
}
