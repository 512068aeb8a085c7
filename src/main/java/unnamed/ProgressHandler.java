/*
 * Merges download progress from two sources into one percentage for the dialog's progress bar.
 * Message 1 reports the launcher's amount done in arg1 and its total in arg2, message 2 does the
 * same for the plugin, and any other message only triggers a recalculation from the stored values.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import safiap.framework.ui.UpdateHintActivity;

/**
 * 进度条进度更新
 * 
 *
 */
public final class ProgressHandler extends Handler {
    private UpdateHintActivity activity;
    private int progress = 0;
    private int lastProgress = 0;
    private int totalSize = 0;
    /**
     * Each total is taken from the first message of its kind with a non-zero arg2 and kept after
     * that.
     */
    private int mLauncherTotal = 0;
    private int mPluginTotal = 0;
    private int mLauncherDownLoad = 0;
    private int mPluginDownLoad = 0;

    public ProgressHandler(UpdateHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                mLauncherDownLoad = msg.arg1;
                if (mLauncherTotal == 0) {
                    mLauncherTotal = msg.arg2;
                }
                break;
            case 2:
                mPluginDownLoad = msg.arg1;
                if (mPluginTotal == 0) {
                    mPluginTotal = msg.arg2;
                }
                break;
            default:
                break;
        }
        totalSize = mLauncherTotal + mPluginTotal;
        // Combined percentage, e.g. launcher 30 of 100 and plugin 20 of 100 give 50*100/200 = 25;
        // 0 until a total is known.
        progress = totalSize > 0 ? ((mPluginDownLoad + mLauncherDownLoad) * 100) / totalSize : 0;
        // The bar only moves forward: an update is sent only when a dialog exists and the new
        // percentage is above the last one sent.
        if (UpdateHintActivity.getDialog(activity) != null && lastProgress < progress) {
            UpdateHintActivity.getDialog(activity).updateProgress(progress);
            lastProgress = progress;
        }
        super.handleMessage(msg);
    }
}
