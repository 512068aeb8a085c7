/*
 * Click handler that triggers the owning UpgradeDialogLayout's cancelListener, read at click time;
 * clicks are ignored while that field is null.
 */
package unnamed;

import android.view.View;

final class NegativeClickListener implements View.OnClickListener {

    private UpgradeDialogLayout p;

    NegativeClickListener(UpgradeDialogLayout parent) {
        p = parent;
    }

    @Override
    public final void onClick(View view) {
        if (p.cancelListener != null)
            p.cancelListener.onAction();
    }
}
