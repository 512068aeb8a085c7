/*
 * Passes each action on to whatever confirmListener the UpdateDialog holds at that moment; without
 * one, the action is dropped.
 */
package unnamed;

final class DownloadingConfirmListener implements ActionListener {

    private UpdateDialog p;

    DownloadingConfirmListener(UpdateDialog dialog) {
        p = dialog;
    }

    @Override
    public final void onAction() {
        if (p.confirmListener != null)
            p.confirmListener.onAction();
    }
}
