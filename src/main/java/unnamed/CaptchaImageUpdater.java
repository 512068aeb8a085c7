/*
 * Ends the captcha loading state on the dialog, showing the order's icon bitmap if one exists and
 * the error view otherwise.
 */
package unnamed;

import android.view.View;

final class CaptchaImageUpdater implements Runnable {
    final CaptchaPurchaseDialog dialog;
    CaptchaImageUpdater(CaptchaPurchaseDialog dialog){
        this.dialog = dialog;
    }

    public void run() {
        // The loading view is hidden in both branches, and exactly one of the error view and the
        // image view becomes visible.
        if (dialog.orderInfo == null || dialog.orderInfo.icon == null) {
            dialog.captchaLoadingView.setVisibility(View.GONE);
            dialog.captchaErrorView.setVisibility(View.VISIBLE);
            dialog.captchaImageView.setVisibility(View.GONE);
        } else {
            // The icon is also stored in captchaBitmap, so the dialog keeps a reference to the
            // bitmap it shows.
            dialog.captchaBitmap = dialog.orderInfo.icon;
            dialog.captchaImageView.setImageBitmap(dialog.captchaBitmap);
            dialog.captchaLoadingView.setVisibility(View.GONE);
            dialog.captchaErrorView.setVisibility(View.GONE);
            dialog.captchaImageView.setVisibility(View.VISIBLE);
        }
    }
}
