/*
 * Hands each action to the UpdateDialog's cancelListener as it stands at that moment, or does
 * nothing if null.
 */
package unnamed;

final class UpgradeCancelListener implements ActionListener {

    private UpdateDialog p;

    UpgradeCancelListener(UpdateDialog dialog) {
        p = dialog;
    }

    @Override
    public final void onAction() {
        if (p.cancelListener != null)
            p.cancelListener.onAction();
    }
}
