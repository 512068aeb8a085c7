/*
 * Finishes the update-hint activity when message 20000 arrives; any other message goes to the base
 * handler only.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import safiap.framework.ui.UpdateHintActivity;

/**
 * UpdateHintActivity 消息处理
 * 
 *
 */
public final class FinishMessageHandler extends Handler {
    private UpdateHintActivity activity;

    public FinishMessageHandler(UpdateHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 20000:
                // After finish, control falls into default, which just breaks, and
                // super.handleMessage still runs.
                activity.finish();
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
