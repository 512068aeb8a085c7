/*
 * Translucent, title-less dialog that builds one of four update screens as soon as it is
 * constructed. showDialog copies a 16-entry size table chosen by dialogStyle into activeConfig,
 * builds an UpgradeDialogView or DownloadDialogView from it, sets that view's texts and
 * visibility, and wires the view's two button slots to small forwarder classes. Those forwarders
 * read cancelListener and confirmListener only when a button acts, so callers can set them after
 * construction. Key-up events go first to an optional KeyListener, and updateProgress feeds the
 * downloading screen's bar.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

public final class UpdateDialog extends Dialog {
    private static Logger3 logger = Logger3.getLogger("SafDialog");

    /**
     * Set only for dialog type 0x11 and null for every other type.
     */
    private UpgradeDialogView upgradeView;

    /**
     * Set for types 0x12, 0x13 and 0x14; updateProgress acts only while it is non-null.
     */
    private DownloadDialogView downloadView;

    /**
     * Package-private so the forwarder classes can read it each time a button acts; a later
     * setCancelListener replaces what they call.
     */
    ActionListener cancelListener = null;

    ActionListener confirmListener = null;

    /**
     * Receives a copy of the chosen table on each showDialog call; with a dialogStyle other than
     * 33 or 34 nothing is copied, so it keeps the previous call's values or, on the first call,
     * sixteen zeros.
     */
    private int[] activeConfig = new int[16]; // current layout sizes

    /**
     * One pair of tables per dialog type: the Primary table is copied for dialogStyle 33 and the
     * Secondary one for 34. Each has 16 entries; a longer table would overrun activeConfig in the
     * copy loops.
     */
    private int[] upgradeConfigPrimary = {0x00000011, 0x000000d6, 0x00000042, 0x00000019, 0x0000000a,
            0x0000000a, 0x0000002d, 0x000000a5, 0x00000047, 0x000000f0,
            0x00000016, 0x00000016, 0x00000016, 0x00000001, 0x00000031,
            0x0000000a};
    private int[] upgradeConfigSecondary = {0x00000084, 0x0000001e, 0x00000042, 0x00000019, 0x0000000a,
            0x0000000a, 0x0000002d, 0x000000a5, 0x00000047, 0x000000eb,
            0x00000016, 0x00000011, 0x00000014, 0x00000001, 0x00000031,
            0x0000000a};
    /**
     * The download-error pair holds the same values as the install pair below, and both end in
     * four zeros.
     */
    private int[] downloadErrorConfigPrimary = {0x00000011, 0x000000d6, 0x00000042, 0x00000019, 0x0000000a,
            0x0000000a, 0x0000002d, 0x000000a5, 0x00000047, 0x00000078,
            0x00000016, 0x0000001b, 0x0, 0x0, 0x0, 0x0};
    private int[] downloadErrorConfigSecondary = {0x00000084, 0x00000046, 0x00000042,
            0x00000019, 0x0000000a, 0x0000000a, 0x0000002d, 0x000000a5,
            0x00000047, 0x0000006e, 0x00000016, 0x00000017, 0x0, 0x0, 0x0, 0x0};
    private int[] installConfigPrimary = {0x00000011, 0x000000d6, 0x00000042, 0x00000019, 0x0000000a,
            0x0000000a, 0x0000002d, 0x000000a5, 0x00000047, 0x00000078,
            0x00000016, 0x0000001b, 0x0, 0x0, 0x0, 0x0};
    private int[] installConfigSecondary = {0x00000084, 0x00000046, 0x00000042,
            0x00000019, 0x0000000a, 0x0000000a, 0x0000002d, 0x000000a5,
            0x00000047, 0x0000006e, 0x00000016, 0x00000017, 0x0, 0x0, 0x0, 0x0};
    /**
     * Unlike the error and install tables, the downloading pair fills entries 12 to 15, and this
     * is the only download screen that leaves its progress bar and label visible.
     */
    private int[] downloadingConfigPrimary = {0x00000011, 0x000000d6, 0x00000042, 0x00000019, 0x0000000a,
            0x0000000a, 0x0000002d, 0x000000a5, 0x00000047, 0x000000dc,
            0x00000016, 0x0000001b, 0x00000064, 0x00000016, 0x00000091,
            0x0000002a};
    private int[] downloadingConfigSecondary = {0x00000084, 0x00000046, 0x00000042,
            0x00000019, 0x0000000a, 0x0000000a, 0x0000002d, 0x000000a5,
            0x00000047, 0x000000bb, 0x00000016, 0x0000000f, 0x00000055,
            0x00000016, 0x00000082, 0x0000001b};

    private Activity activity = null;

    /**
     * Uses the platform's translucent no-title theme and makes the dialog cancelable with no
     * cancel callback. It builds its content right away, so the dialog is ready to show once this
     * returns; an unknown dialogType leaves it empty.
     */
    public UpdateDialog(Activity activity,int dialogType, int dialogStyle) {
        super(activity, android.R.style.Theme_Translucent_NoTitleBar);
        setCancelable(true);
        setOnCancelListener(null);
        this.activity = activity;
        showDialog(dialogType, dialogStyle);
    }

    /**
     * Returns null unless the dialog was built as type 0x11.
     */
    public UpgradeDialogView getUpgradeView() {
        return upgradeView;
    }

    // ///////////////////////////////////////////////////////////////////
    // key event handler

    private KeyListener keyListener = null;

    /**
     * The KeyListener sees every key-up first, and its result is ignored; the super call then runs
     * the dialog's own handling, so with setCancelable(true) a back key can also cancel the
     * dialog.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (null != keyListener) {
            keyListener.onKeyUp(keyCode);
        }
        return super.onKeyUp(keyCode, event);
    }

    public void setKeyListener(KeyListener l) {
        keyListener = l;
    }

    // ///////////////////////////////////////////////////////////////////
    // button event handler

    public void setCancelListener(ActionListener listener) {
        cancelListener = listener;
    }

    public void setConfirmListener(ActionListener listener) {
        confirmListener = listener;
    }

    // ///////////////////////////////////////////////////////////////////
    // "don't remind again" state

    public boolean isRemindChecked() {
        // Valid only for type 0x11; for other types upgradeView is null and this throws
        // NullPointerException.
        return upgradeView.isRemindChecked();
    }

    // ///////////////////////////////////////////////////////////////////
    // dialog content generator

    /**
     * show the dialog according to dialogType, sized by dialogStyle
     */
    public void showDialog(int dialogType, int dialogStyle) {
        // 0x11 builds the upgrade screen, 0x12 the download-error screen, 0x13 the install screen
        // and 0x14 the downloading screen; other values fall through to default and set no
        // content.
        switch (dialogType) {
            case 0x00000011:// mdialogs('UPGRADE, DOWNLOADERROR, INSTALL,
                // ISDOWNLOADING');
                logger.info("SafDialog.update dialog...");
                // Style 33 picks the Primary table and 34 the Secondary one; the copy goes element
                // by element into the existing activeConfig array.
                if (dialogStyle == 33) {
                    for (int i = 0; i < upgradeConfigPrimary.length; i++) {
                        activeConfig[i] = upgradeConfigPrimary[i];
                    }
                } else if (dialogStyle == 34) {
                    for (int i = 0; i < upgradeConfigSecondary.length; i++) {
                        activeConfig[i] = upgradeConfigSecondary[i];
                    }
                }
                // This view gets the dialog's context, while the download screens below get the
                // activity itself; all of them use the activity's WindowManager for screen
                // metrics.
                upgradeView = new UpgradeDialogView(activity.getWindowManager(), getContext(), activeConfig);
                setContentView(upgradeView);

                // button listeners
                upgradeView.setCancelListener(new UpgradeConfirmListener(this));
                // The view's upgrade slot reaches this dialog's cancelListener and its cancel slot
                // reaches confirmListener; all four screens are wired this same way.
                upgradeView.setUpgradeListener(new UpgradeCancelListener(this));

                break;
            case 0x00000012:
                logger.info("SafDialog.downloaderror dialog...");
                if (dialogStyle == 33) {
                    for (int i = 0; i < downloadErrorConfigPrimary.length; i++) {
                        activeConfig[i] = downloadErrorConfigPrimary[i];
                    }
                } else if (dialogStyle == 34) {
                    for (int i = 0; i < downloadErrorConfigSecondary.length; i++) {
                        activeConfig[i] = downloadErrorConfigSecondary[i];
                    }
                }
                downloadView = new DownloadDialogView(activity.getWindowManager(), activity, activeConfig);

                // set text of info area
                // set title text for download error dialog
                downloadView.getTitleText().setText("下载出错");

                downloadView.getMessageText().setText("中国移动话费支付服务下载出错，请检查网络后重试。");
                downloadView.getUpgradeButton().setText("重试");

                // set view's visibility.
                downloadView.getProgressBar().setVisibility(View.GONE);
                // GONE takes the label and, above, the bar out of the layout, since this screen
                // shows no progress.
                downloadView.getProgressLabel().setVisibility(View.GONE);
                setContentView(downloadView);

                // button listeners
                downloadView.setCancelListener(new DownloadErrorConfirmListener(this));
                downloadView.setUpgradeListener(new DownloadErrorCancelListener(this));

                break;
            case 0x00000013:
                logger.info("SafDialog.install dialog...");
                if (dialogStyle == 33) {
                    for (int i = 0; i < installConfigPrimary.length; i++) {
                        activeConfig[i] = installConfigPrimary[i];
                    }
                } else if (dialogStyle == 34) {
                    for (int i = 0; i < installConfigSecondary.length; i++) {
                        activeConfig[i] = installConfigSecondary[i];
                    }
                }

                downloadView = new DownloadDialogView(activity.getWindowManager(), activity, activeConfig);

                // set title text for install dialog
                downloadView.getTitleText().setText("新版本可用");

                downloadView.getMessageText().setText("中国移动话费支付服务新版本已经下载完毕，是否安装？");
                downloadView.getUpgradeButton().setText("安装");

                // set view's visibility.
                downloadView.getProgressBar().setVisibility(View.GONE);
                downloadView.getProgressLabel().setVisibility(View.GONE);
                setContentView(downloadView);

                // button listeners
                downloadView.setCancelListener(new InstallConfirmListener(this));
                downloadView.setUpgradeListener(new InstallCancelListener(this));

                break;
            case 0x00000014:
                logger.info("SafDialog.isdownloading dialog...");
                if (dialogStyle == 33) {
                    for (int i = 0; i < downloadingConfigPrimary.length; i++) {
                        activeConfig[i] = downloadingConfigPrimary[i];
                    }
                } else if (dialogStyle == 34) {
                    for (int i = 0; i < downloadingConfigSecondary.length; i++) {
                        activeConfig[i] = downloadingConfigSecondary[i];
                    }
                }
                downloadView = new DownloadDialogView(
                        activity.getWindowManager(), activity, activeConfig);

                // set title text for downloading dialog
                downloadView.getTitleText().setText("新版本下载中");

                downloadView.getMessageText().setText("中国移动话费支付服务新版本正在下载，请稍候。");
                downloadView.getUpgradeButton().setText("后台下载");

                // Progress bar and label stay visible here, and updateProgress drives the bar
                // while this screen is shown.
                setContentView(downloadView);

                // button listeners
                downloadView.setCancelListener(new DownloadingConfirmListener(
                        this));
                downloadView
                        .setUpgradeListener(new DownloadingCancelListener(this));

                break;
            default:
                // No view is built, so the dialog shows no content and both view fields keep their
                // earlier values.
                break;
        }
    }

    /**
     * Forwards to the download view whenever one exists, on the 0 to 100 scale set there; with
     * type 0x11 it does nothing, and for 0x12 and 0x13 the bar is hidden, so updates are not seen.
     */
    public void updateProgress(int progress){
        if (null != downloadView) {
            downloadView.setProgress(progress);
        }
    }
}
