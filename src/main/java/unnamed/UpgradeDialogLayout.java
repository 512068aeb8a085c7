/*
 * Base view for the upgrade prompt. buildLayout copies the given sizes, stacks a title bar with a
 * title and an asset logo at the top, calls the subclass's buildContent for the middle, and adds a
 * bottom bar holding an upgrade button, a thin spacer and a cancel button. Each scaled dimension
 * is a sizes entry run through ResourceUtils.scaleByScreen with the window manager and
 * configuration kept from the constructor. setUpgradeListener and setCancelListener only store
 * actions, and the getters return views that exist only after buildLayout has run.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * 更新提示界面布局
 * 
 *
 */
public abstract class UpgradeDialogLayout extends RelativeLayout {
    /**WindowManager对象*/
    protected WindowManager windowManager = null;
    /**上下文对象*/
    protected Context context = null;
    /**界面标题栏*/
    private RelativeLayout titleBar = null;
    /**界面标题*/
    private TextView titleText = null;
    /**界面logo*/
    private ImageView logoView = null;
    /**界面内容布局*/
    protected RelativeLayout contentLayout = null;
    /**界面提示消息*/
    protected TextView messageText = null;
    /**界面底部*/
    private RelativeLayout bottomLayout = null;
    /**按钮布局*/
    private LinearLayout buttonRow = null;
    /**确认按钮*/
    private TextView upgradeButton = null;
    /**取消按钮*/
    private TextView cancelButton = null;
    /**界面控件的大小*/
    protected int[] sizes = new int[16];
    /**确认按钮事件监听*/
    ActionListener upgradeListener = null;
    /**取消按钮监听*/
    ActionListener cancelListener = null;
    /**configuration配置*/
    protected Configuration config;

    /**构造方法 */
    public UpgradeDialogLayout(WindowManager windowManager, Context context) {
        super(context);
        this.windowManager = windowManager;
        this.context = context;
        // The configuration is read once here; buildLayout passes this field to every
        // scaleByScreen call.
        config = context.getResources().getConfiguration();
    }

    /**构建横竖屏总体框架*/
    protected final void buildLayout(int[] sizes1) {
        // Copies sizes1 into the 16-slot array: more than 16 entries throws
        // ArrayIndexOutOfBoundsException, and fewer leave the rest at 0; buildLayout reads indexes
        // 0 to 8.
        for (int i = 0; i < sizes1.length; ++i) {
            this.sizes[i] = sizes1[i];
        }

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(0, 0);
        layoutParams.height = LayoutParams.MATCH_PARENT;
        layoutParams.width = LayoutParams.MATCH_PARENT;
        this.setLayoutParams(layoutParams);
        // This color has a zero alpha byte, so the root background draws as fully transparent.
        this.setBackgroundColor(0xFFFFFF);
        // Left and right padding use sizes[0], top uses sizes[1], and the bottom gets none.
        this.setPadding(ResourceUtils.scaleByScreen(this.windowManager, this.sizes[0], this.config),
                ResourceUtils.scaleByScreen(this.windowManager, this.sizes[1], this.config),
                ResourceUtils.scaleByScreen(this.windowManager, this.sizes[0], this.config),
                0);

        //标题栏界面布局
        Log.e("LayoutDialog", "setTitleBar()...start");
        this.titleBar = new RelativeLayout(this.getContext());
        // Id 1 lets sibling views be positioned relative to the title bar.
        this.titleBar.setId(1);
        this.titleBar.setBackgroundColor(0xFF015CAB);
        RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(0, 0);
        // The title bar's height is sizes[2]; its width spans the root.
        titleBarParams.height = ResourceUtils.scaleByScreen(this.windowManager, this.sizes[2], this.config);
        titleBarParams.width = LayoutParams.MATCH_PARENT;
        // Pins the title bar to the top.
        titleBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        this.titleText = new TextView(this.getContext());
        RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(0, 0);
        titleTextParams.height = LayoutParams.WRAP_CONTENT;
        titleTextParams.width = LayoutParams.WRAP_CONTENT;
        // The title is offset from the bar's top-left corner by sizes[3] horizontally and sizes[4]
        // vertically.
        titleTextParams.setMargins(ResourceUtils.scaleByScreen(this.windowManager, this.sizes[3], this.config),
                ResourceUtils.scaleByScreen(this.windowManager, this.sizes[4], this.config),
                0, 0);
        titleTextParams.addRule(RelativeLayout.ALIGN_RIGHT, -1);
        // Default title; callers can change it through getTitleText once the layout is built.
        this.titleText.setText("下载出错");
        this.titleText.setTextSize(26f);
        this.titleText.setTextColor(0xFFFFFFFF);
        this.titleBar.addView(this.titleText, titleTextParams);

        this.logoView = new ImageView(this.getContext());
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(0, 0);
        // Logo height is sizes[6] and width sizes[7], while sizes[5] sets its top margin.
        logoParams.height = ResourceUtils.scaleByScreen(this.windowManager, this.sizes[6], this.config);
        logoParams.width = ResourceUtils.scaleByScreen(this.windowManager, this.sizes[7], this.config);
        logoParams.setMargins(0, ResourceUtils.scaleByScreen(this.windowManager, this.sizes[5], this.config), 0, 0);
        // The logo sits at the right of the title bar, pushed down by sizes[5].
        logoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // A missing or unreadable asset only prints the IOException; the logo view is still added,
        // just with no image.
        try {
            InputStream logoStream = this.getResources().getAssets()
                    .open("mmiap/image/vertical/logo1.png");
            try {
                this.logoView.setImageBitmap(BitmapFactory.decodeStream(logoStream));
            } finally {
                // The finally closes the stream even if decoding throws.
                logoStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.titleBar.addView(this.logoView, logoParams);
        // The title bar is added before buildContent runs, so it is the root's first child.
        this.addView(this.titleBar, titleBarParams);

        //构建内容显示界面
        this.buildContent();

        //构建底部显示界面
        Log.e("LayoutDialog", "setBottom()...start");
        this.bottomLayout = new RelativeLayout(this.getContext());
        this.bottomLayout.setBackgroundColor(0xFFFFFFFF);
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(0, 0);
        // The bottom bar's height is sizes[8].
        bottomParams.height = ResourceUtils.scaleByScreen(this.windowManager, this.sizes[8], this.config);
        bottomParams.width = LayoutParams.MATCH_PARENT;
        // Anchor id 2: buildContent must add a view with id 2, or the bottom bar has nothing to
        // sit under.
        bottomParams.addRule(RelativeLayout.BELOW, 2);

        // A gray horizontal row that fills the bottom bar; the upgrade button, the spacer and the
        // cancel button sit in it left to right.
        this.buttonRow = new LinearLayout(this.getContext());
        this.buttonRow.setBackgroundColor(0xFFC3C3C3);
        this.buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, 0);
        linearParams.height = LayoutParams.MATCH_PARENT;
        linearParams.width = LayoutParams.MATCH_PARENT;
        this.bottomLayout.addView(this.buttonRow, linearParams);

        //确认按钮
        this.upgradeButton = new TextView(this.getContext());
        this.upgradeButton.setGravity(Gravity.CENTER);
        this.upgradeButton.setClickable(true);
        // StateListDrawable uses the first state set that matches, so the pressed entry must come
        // before the enabled one, as a pressed button is also enabled.
        StateListDrawable sd = ResourceUtils.createStateDrawable(new int[][]{
                        {android.R.attr.state_pressed},
                        {android.R.attr.state_enabled}},
                new int[]{
                        0xFF8A8888,
                        0xFF6E6C6D
                });
        this.upgradeButton.setBackgroundDrawable(sd);
        // upgradeListener and cancelListener are package-private, so listener classes in this
        // package can read them from the layout passed here.
        this.upgradeButton.setOnClickListener(new PositiveClickListener(this));
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(0, 0);
        lps.height = LayoutParams.MATCH_PARENT;
        lps.width = 0;
        // Width 0 with weight 1 on both buttons splits the row's leftover width evenly: in a
        // 401-pixel row the 1-pixel spacer leaves 200 pixels per button.
        lps.weight = 1f;
        this.upgradeButton.setText("立即升级");
        this.upgradeButton.setTextSize(20f);
        this.upgradeButton.setTextColor(0xFFFFFFFF);
        this.buttonRow.addView(this.upgradeButton, lps);

        View view = new View(this.getContext());
        view.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(0, 0);
        viewParams.height = LayoutParams.MATCH_PARENT;
        // The 1-pixel spacer is not scaled and is transparent, so the gray row shows through as a
        // divider between the buttons.
        viewParams.width = 1;
        this.buttonRow.addView(view, viewParams);

        //取消按钮
        this.cancelButton = new TextView(this.getContext());
        this.cancelButton.setGravity(Gravity.CENTER);
        this.cancelButton.setClickable(true);
        // Built by a second createStateDrawable call with the same states and colors as the
        // upgrade button.
        sd = ResourceUtils.createStateDrawable(new int[][]{
                        {android.R.attr.state_pressed},
                        {android.R.attr.state_enabled}},
                new int[]{
                        0xFF8A8888,
                        0xFF6E6C6D});
        this.cancelButton.setBackgroundDrawable(sd);
        this.cancelButton.setOnClickListener(new NegativeClickListener(this));
        lps = new LinearLayout.LayoutParams(0, 0);
        lps.height = LayoutParams.MATCH_PARENT;
        lps.width = 0;
        lps.weight = 1f;
        this.cancelButton.setText("取消");
        this.cancelButton.setTextSize(20f);
        this.cancelButton.setTextColor(0xFFFFFFFF);
        this.buttonRow.addView(this.cancelButton, lps);

        // The bottom bar is the root's last child, added after buildContent has returned.
        this.addView(this.bottomLayout, bottomParams);
    }

    /**构建内容显示界面，由各自派生类构建 */
    protected abstract void buildContent();

    /**
     * 设置升级事件Listener
     * @param upgradeListener 升级事件接口对象
     */
    public final void setUpgradeListener(ActionListener upgradeListener) {
        // Only stores the action; passing null clears it.
        this.upgradeListener = upgradeListener;
    }

    /**
     * 设置取消事件Listener
     * @param cancelListener 取消事件接口对象
     */
    public final void setCancelListener(ActionListener cancelListener) {
        // Replaces any earlier cancel action; null is stored as given.
        this.cancelListener = cancelListener;
    }

    public final TextView getTitleText() {
        // Null until buildLayout has created the title.
        return this.titleText;
    }

    public final TextView getUpgradeButton() {
        // Null until buildLayout has created the button.
        return this.upgradeButton;
    }
}
