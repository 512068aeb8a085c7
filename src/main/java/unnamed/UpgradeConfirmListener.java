/*
 * Hands each action to the UpdateDialog's confirmListener as it stands at that moment, or does
 * nothing if null.
 */
package unnamed;

final class UpgradeConfirmListener implements ActionListener {

    private UpdateDialog p;

    UpgradeConfirmListener(UpdateDialog dialog) {
        p = dialog;
    }

    @Override
    public final void onAction() {
        if (p.confirmListener != null)
            p.confirmListener.onAction();
    }
}
