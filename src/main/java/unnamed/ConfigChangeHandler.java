/*
 * On message 10000 it rereads the activity's current configuration, logs it, marks the activity's
 * intent with the config-changed action and passes the configuration to
 * UpdateHintActivity.applyConfiguration; other messages are ignored.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import safiap.framework.ui.UpdateHintActivity;

/**
 * 配置参数改变
 * 
 *
 */
public final class ConfigChangeHandler extends Handler {
    private UpdateHintActivity activity;

    public ConfigChangeHandler(UpdateHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 10000:
                Configuration newConfig = activity.getResources().getConfiguration();
                Log.v(UpdateHintActivity.getTag(activity), "get config: " + newConfig);
                // The action is set before applyConfiguration runs, so the intent already carries
                // it during that call.
                activity.getIntent().setAction(IntentActions.CONFIG_CHANGED);

                UpdateHintActivity.applyConfiguration(activity, newConfig);
                break;
            default:
                break;
        }
    }
}
