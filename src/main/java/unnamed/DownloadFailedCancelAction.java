/*
 * Cancel action for a failed download: it dismisses the dialog, then either shows a message that
 * the download failed and an upgrade is needed to continue paying, or finishes the activity.
 */
package unnamed;

import safiap.framework.ui.UpdateHintActivity;

/**
 * 下载失败提示
 * 
 *
 */
public final class DownloadFailedCancelAction implements ActionListener {
    private UpdateHintActivity activity;
    private boolean needUpgradeMessage;

    public DownloadFailedCancelAction(UpdateHintActivity activity, boolean needUpgradeMessage) {
        this.activity = activity;
        this.needUpgradeMessage = needUpgradeMessage;
    }

    @Override
    public final void onCancel() {
        UpdateHintActivity.getLogger().debug("canceled ... ");
        UpdateHintActivity.getDialog(activity).dismiss();
        // With false the activity closes at once; with true it stays open to show the message.
        if (needUpgradeMessage) {
            UpdateHintActivity.showMessage(activity, "下载失败，您需要升级后才能继续支付");
        } else {
            activity.finish();
        }
    }
}
