/*
 * Click handler that triggers the owning UpgradeDialogLayout's upgradeListener, read at click
 * time; clicks are ignored while that field is null.
 */
package unnamed;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener {

    private UpgradeDialogLayout p;

    PositiveClickListener(UpgradeDialogLayout parent) {
        p = parent;
    }

    @Override
    public final void onClick(View view) {
        if (p.upgradeListener != null)
            p.upgradeListener.onAction();
    }
}
