/*
 * Builds the content area for the upgrade prompt: the constructor passes config to the base
 * class's buildLayout, and buildContent stacks a message, a description, a don't-remind-again
 * check box and a hidden required-upgrade hint in a vertical LinearLayout inside a grey
 * RelativeLayout. Row heights are split by layout weight, and paddings come from sizes scaled by
 * ResourceUtils.scaleByScreen. RemindCheckListener copies the check box state into remindChecked,
 * and isRemindChecked reports it to UpdateDialog.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class UpgradeDialogView extends UpgradeDialogLayout {
    // message description text
    private TextView descriptionText = null;

    /**
     * required hint text
     */
    private TextView requiredHintText = null;

    private CheckBox remindCheckBox = null;
    /**
     * Package-private so RemindCheckListener can write it; false matches the box's unchecked
     * start.
     */
    boolean remindChecked = false;

    /**
     * Vertical container holding the four rows; it fills the whole content block.
     */
    private LinearLayout bodyLayout = null;

    public UpgradeDialogView(final WindowManager windowmanager,
                             final Context context, int[] config) {
        super(windowmanager, context);
        buildLayout(config);
    }

    @Override
    protected void buildContent() {
        Log.e("LayoutDialogStyleA", "setMessage()...start");
        contentLayout = new RelativeLayout(getContext());
        // Id 2 identifies this block in the parent RelativeLayout, and the BELOW rule puts it
        // under the sibling with id 1.
        contentLayout.setId(2);
        contentLayout.setBackgroundColor(0xffdbdbdb);
        RelativeLayout.LayoutParams contentParaLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Scaled height from sizes[9]; for example 240 on an 800-pixel-wide landscape screen gives
        // 800*240/800 = 240 pixels.
        contentParaLayout.height = ResourceUtils.scaleByScreen(windowManager,
                sizes[9], config);
        contentParaLayout.width = RelativeLayout.LayoutParams.FILL_PARENT;
        contentParaLayout.addRule(RelativeLayout.BELOW, 1);

        // message form.
        bodyLayout = new LinearLayout(getContext());
        bodyLayout.setBackgroundColor(0xffdbdbdb);
        bodyLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams bodyLayout_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bodyLayout_params.height = LinearLayout.LayoutParams.FILL_PARENT;
        bodyLayout_params.width = LinearLayout.LayoutParams.FILL_PARENT;
        contentLayout.addView(bodyLayout, bodyLayout_params);

        messageText = new TextView(getContext());
        LinearLayout.LayoutParams messageText_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        messageText_params.width = LinearLayout.LayoutParams.FILL_PARENT;
        // Zero height with weight 25 lets LinearLayout share out the body height by weight. While
        // the hint stays GONE the weights are 25, 25 and 22 (total 72), so a 360-pixel body gives
        // 125, 125 and 110 pixels; showing the hint adds 22 more, for a total of 94.
        messageText_params.height = 0;
        messageText_params.weight = 25;
        messageText.setText("您手机上的中国移动支付服务有新版本（大小：100KB）可供升级。");
        messageText.setTextSize(16);
        messageText.setTextColor(0xff323232);
        // Both sides use sizes[10] and the top uses sizes[11]; the bottom scales 0, which is 0 in
        // landscape or portrait and -1 in any other orientation.
        messageText.setPadding(ResourceUtils.scaleByScreen(windowManager,
                sizes[10], config), ResourceUtils.scaleByScreen(windowManager,
                sizes[11], config), ResourceUtils.scaleByScreen(windowManager,
                sizes[10], config), ResourceUtils.scaleByScreen(windowManager,
                0, config));
        bodyLayout.addView(messageText, messageText_params);

        // descriptionText text
        descriptionText = new TextView(getContext());
        LinearLayout.LayoutParams messageDescriptionParas = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        messageDescriptionParas.width = LinearLayout.LayoutParams.FILL_PARENT;
        messageDescriptionParas.height = 0;
        messageDescriptionParas.weight = 25;
        descriptionText.setText("升级新版本，更便捷，更安全地使用话费进行快捷支付，是否下载？");
        descriptionText.setTextSize(16);
        descriptionText.setTextColor(0xff323232);
        // Same side padding as the message, with the top taken from sizes[12].
        descriptionText
                .setPadding(ResourceUtils.scaleByScreen(windowManager, sizes[10],
                        config), ResourceUtils.scaleByScreen(
                        windowManager, sizes[12], config),
                        ResourceUtils.scaleByScreen(windowManager, sizes[10], config),
                        ResourceUtils.scaleByScreen(windowManager, 0, config));
        bodyLayout.addView(descriptionText, messageDescriptionParas);

        // "don't remind again" check box
        remindCheckBox = new CheckBox(getContext());
        LinearLayout.LayoutParams remindBoxParas = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        remindBoxParas.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        // The left margin from sizes[15] sets the box in from the body edge.
        remindBoxParas.leftMargin = ResourceUtils.scaleByScreen(windowManager,
                sizes[15], config);
        remindBoxParas.height = 0;
        remindBoxParas.weight = 22;

        remindCheckBox.setTextSize(16);
        remindCheckBox.setTextColor(0xff015cad);
        remindCheckBox.setText("不再提醒");
        remindCheckBox.setChecked(false);
        remindCheckBox
                .setPadding(ResourceUtils.scaleByScreen(windowManager,
                                sizes[14], config),
                        ResourceUtils.scaleByScreen(windowManager, sizes[13],
                                config), 0, 0);

        // Attached after setChecked(false), so building the view does not touch remindChecked;
        // later changes, by the user or through getRemindCheckBox, reach the field.
        remindCheckBox.setOnCheckedChangeListener(new RemindCheckListener(this));
        bodyLayout.addView(remindCheckBox, remindBoxParas);

        // hidden until a caller makes it visible
        requiredHintText = new TextView(getContext());
        LinearLayout.LayoutParams requiredMDPara = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        requiredMDPara.width = LinearLayout.LayoutParams.FILL_PARENT;
        requiredMDPara.height = 0;
        requiredMDPara.weight = 22;
        requiredHintText.setText("您需要升级此版本才能使用支付服务");
        requiredHintText.setTextSize(16);
        requiredHintText.setTextColor(0xff015cad);
        requiredHintText.setPadding(ResourceUtils.scaleByScreen(
                        windowManager, sizes[10], config), ResourceUtils.scaleByScreen(
                        windowManager, sizes[13], config),
                ResourceUtils.scaleByScreen(windowManager, sizes[10], config),
                ResourceUtils.scaleByScreen(windowManager, 0, config));
        // GONE also takes its weight out of the height split, keeping the total at 72.
        requiredHintText.setVisibility(View.GONE);
        bodyLayout.addView(requiredHintText, requiredMDPara);
        addView(contentLayout, contentParaLayout);
    }

    public TextView getMessageText() {
        return messageText;
    }

    /**
     * Changing the box through this reference also updates remindChecked through the listener.
     */
    public CheckBox getRemindCheckBox() {
        return remindCheckBox;
    }

    /**
     * Callers make the hint visible through this reference; doing so raises the weight total from
     * 72 to 94.
     */
    public TextView getRequiredHintText() {
        return requiredHintText;
    }

    /**
     * False until the box is checked; it reflects the most recent change seen by
     * RemindCheckListener.
     */
    public boolean isRemindChecked() {
        return remindChecked;
    }
}
