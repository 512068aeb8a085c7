/*
 * Relays an action to the UpdateDialog's confirmListener, looked up when the action fires, and
 * does nothing while it is null.
 */
package unnamed;

final class DownloadErrorConfirmListener implements ActionListener {

    private UpdateDialog p;

    DownloadErrorConfirmListener(UpdateDialog dialog) {
        p = dialog;
    }

    @Override
    public final void onAction() {
        if (p.confirmListener != null)
            p.confirmListener.onAction();
    }
}
