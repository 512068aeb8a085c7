/*
 * Builds the content area for the download-related update screens: the constructor hands config to
 * the base class's buildLayout, and buildContent fills a grey RelativeLayout with a message, a
 * progress label and a SafProgressBar, scaling each margin with ResourceUtils.scaleByScreen.
 * UpdateDialog uses this one view for the download-error, install and downloading screens. It
 * rewrites the texts through the getters, hides the progress widgets where they are not needed,
 * and drives the bar through setProgress.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import safiap.framework.ui.res.SafProgressBar;

public final class DownloadDialogView extends UpgradeDialogLayout {

    private TextView progressLabel = null;

    /**
     * Null until buildContent has created it, which is why setProgress checks for null.
     */
    private SafProgressBar progressBar = null;

    public DownloadDialogView(final WindowManager windowmanager,
                              final Context context, int[] config) {
        super(windowmanager, context);
        buildLayout(config);
    }

    @Override
    protected void buildContent() {
        Log.e("LayoutDialogStyleB", "setMessage()...start");
        contentLayout = new RelativeLayout(getContext());
        // Id 2 identifies this block inside the parent RelativeLayout, and the BELOW rule further
        // down stacks it under the sibling with id 1.
        contentLayout.setId(2);
        contentLayout.setBackgroundColor(0xffdbdbdb);
        RelativeLayout.LayoutParams contentParaLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Height comes from sizes[9] scaled to the screen: scaleByScreen divides by 800 in
        // landscape and 480 in portrait, so 240 on a 720-pixel-wide portrait screen gives
        // 720*240/480 = 360 pixels; any other orientation yields -1, which layout params read as
        // FILL_PARENT.
        contentParaLayout.height = ResourceUtils.scaleByScreen(windowManager,
                sizes[9], config);
        contentParaLayout.width = RelativeLayout.LayoutParams.FILL_PARENT;
        contentParaLayout.addRule(RelativeLayout.BELOW, 1);

        messageText = new TextView(getContext());
        RelativeLayout.LayoutParams messageText_params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        messageText_params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        messageText_params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // Left and right margins share sizes[10], the top uses sizes[11] and the bottom is zero.
        messageText_params.setMargins(ResourceUtils.scaleByScreen(
                        windowManager, sizes[10], config), ResourceUtils.scaleByScreen(
                        windowManager, sizes[11], config), ResourceUtils.scaleByScreen(
                        windowManager, sizes[10], config), 0);
        messageText.setText("中国移动话费支付服务下载出错，请检查网络后重试。");
        messageText.setTextSize(16);
        messageText.setTextColor(0xff323232);
        contentLayout.addView(messageText, messageText_params);

        // "download progress" label
        progressLabel = new TextView(getContext());
        RelativeLayout.LayoutParams progressLabelParas = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressLabelParas.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        progressLabelParas.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // The left margin uses sizes[13], the same value as the bar's side margins below, so label
        // and bar start at the same horizontal offset.
        progressLabelParas.setMargins(ResourceUtils.scaleByScreen(
                windowManager, sizes[13], config), ResourceUtils
                .scaleByScreen(windowManager, sizes[12], config), 0, 0);
        messageText_params.addRule(RelativeLayout.ALIGN_RIGHT, -1);
        progressLabel.setText("下载进度");
        progressLabel.setTextSize(16);
        progressLabel.setTextColor(0xff323232);
        contentLayout.addView(progressLabel, progressLabelParas);

        // The bar's five style dimensions are fixed constants scaled to the screen rather than
        // entries of sizes, so on a given screen they do not change with the dialog style.
        ProgressStyle progressStyle = new ProgressStyle(
                ResourceUtils.scaleByScreen(windowManager, 24, config),
                ResourceUtils.scaleByScreen(windowManager, 48, config),
                ResourceUtils.scaleByScreen(windowManager, 24, config),
                ResourceUtils.scaleByScreen(windowManager, 48, config),
                ResourceUtils.scaleByScreen(windowManager, 100, config));
        progressBar = SafProgressBar.create(mContext, progressStyle);
        Log.e("LayoutDialogStyleB", "mProgressBar:" + progressBar);
        // Progress starts at 0 with a maximum of 100, so values later passed to setProgress are
        // read on a 0 to 100 scale.
        progressBar.setProgress(0);
        progressBar.setMax(100);

        RelativeLayout.LayoutParams progressPara = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        // Both sides use sizes[13], the top sizes[14] and the bottom sizes[15]; FILL_PARENT lets
        // the bar stretch across whatever room these margins leave.
        progressPara.setMargins(ResourceUtils.scaleByScreen(
                windowManager, sizes[13], config), ResourceUtils
                .scaleByScreen(windowManager, sizes[14], config),
                ResourceUtils.scaleByScreen(windowManager, sizes[13],
                        config), ResourceUtils.scaleByScreen(
                windowManager, sizes[15], config));
        progressBar.setLayoutParams(progressPara);

        contentLayout.addView(progressBar, progressPara);
        // Attaches the finished content block to this layout with the scaled height computed
        // above.
        addView(contentLayout, contentParaLayout);
    }

    public TextView getMessageText() {
        return messageText;
    }

    public SafProgressBar getProgressBar() {
        Log.e("LayoutDialogStyleB", "getmProgressBar()...mProgressBar:"
                + progressBar);
        return progressBar;
    }

    public TextView getProgressLabel() {
        return progressLabel;
    }

    /**
     * Does nothing while progressBar is null; otherwise the value goes straight to the bar, read
     * against the maximum of 100.
     */
    public void setProgress(int newProgress) {
        if (null != progressBar)
            progressBar.setProgress(newProgress);
    }
}
