/*
 * Translucent full-screen dialog that shows a payment web page under a title bar with back and
 * finish buttons and a centred logo. The constructor stores the controller, handlers and callback
 * and URL-decodes the address; show sizes the window and builds the content, which starts loading
 * the page. PageLoadClient and ProgressChromeClient follow the loading, adding and removing the
 * spinner through the shared progressBar and rootLayout fields, and WebViewClickListener turns
 * button taps into a message on handler. dismiss tells the DialogManager before closing.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

@SuppressLint("SetJavaScriptEnabled")
public final class WebViewDialog extends BillingDialog {
    private final String logTag = "WebViewLayout";
    /**
     * rootLayout, webView, progressBar, context, handler, controller, payMode and params are
     * package-visible because the listener and client classes read or write them.
     */
    RelativeLayout rootLayout;
    WebView webView;
    Context context;
    DialogManager callback;
    private String url;
    Handler handler;
    PurchaseCallback controller;
    int payMode;
    HashMap params;
    private Drawable pageBackground;
    ProgressBar progressBar;
    /**
     * These ids tag the title-bar buttons and are the cases WebViewClickListener switches on.
     */
    private final int backButtonType = 1;
    private final int finishButtonType = 2;
    private Handler messageHandler;
    private ImageView backButton;
    private ImageView finishButton;

    /**
     * One listener instance serves both buttons and tells them apart by view id.
     */
    private View.OnClickListener buttonClickListener = new WebViewClickListener(this);

    @Override
    public void dismiss() {
        // The DialogManager is told before the dialog itself closes.
        this.callback.dismissPurchase();
        super.dismiss();
    }

    public WebViewDialog(Context context,
                         PurchaseCallback controller,
                         Handler handler,
                         Handler messageHandler,
                         String url,
                         int payMode,
                         HashMap params,
                         DialogCallback dialogListener,
                         DialogManager callback) {

        // dialogListener is passed to BillingDialog; the context must be an Activity for the cast
        // below.
        super(context, android.R.style.Theme_Translucent, dialogListener);
        this.setOwnerActivity((Activity) context);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.callback = callback;
        this.context = context;
        this.handler = handler;
        this.messageHandler = messageHandler;
        this.controller = controller;
        // The URL is decoded as UTF-8 before it is stored, so "a%2Fb+c" becomes "a/b c"; if
        // UnsupportedEncodingException is thrown, the undecoded string is kept.
        try {
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        this.url = url;
        Logger2.log(logTag, "murl =" + this.url);
        this.payMode = payMode;
        this.params = params;
        // A rounded rectangle from BillingDialog with every corner argument set to sizeUnit and an
        // opaque grey fill, used later as the web view's background.
        this.pageBackground = this.createRoundRect(sizeUnit, sizeUnit,
                sizeUnit, sizeUnit, 0xffd4d5d8);
    }

    private View buildContent(Context context) {
        // rootLayout is rebuilt on each call, so each show gets a new view tree and a new WebView.
        this.rootLayout = new RelativeLayout(context);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        this.rootLayout.setLayoutParams(rootParams);
        this.rootLayout.setBackgroundColor(Color.TRANSPARENT);

        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);


        Drawable background = roundedBackground;

        ImageView back = backButton;

        ImageView finish = finishButton;

        View.OnClickListener listener = buttonClickListener;

        RelativeLayout topLayout = new RelativeLayout(context);

        RelativeLayout.LayoutParams topLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        topLayout.setPadding(0, ImageCache.paddingTop, 0, ImageCache.paddingBottom);
        topLayout.setLayoutParams(topLayoutParams);
        topLayout.setBackgroundDrawable(background);

        back = new ImageView(context);
        back.setTag(0);
        // Id 1 (backButtonType) is the id WebViewClickListener treats as back.
        back.setId(backButtonType);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        back.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        back.setBackgroundColor(Color.TRANSPARENT);
        back.setImageBitmap(backButtonImage);

        back.setPadding(5, 0, 0, 0);

        back.setOnClickListener(listener);
        topLayout.addView(back, backParams);

        RelativeLayout.LayoutParams logoParams;
        // On low-density screens the logo box is fixed at 110 by 40 pixels; otherwise it wraps the
        // image.
        if (AppUtil.density < 1) {
            logoParams = new RelativeLayout.LayoutParams(110, 40);
        } else {
            logoParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ImageView alipayLogo = new ImageView(context);
        alipayLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // This path is in ImageCache's pre-scale list, so on its first load the logo is scaled by
        // ImageCache.scale whenever density is not 1.
        alipayLogo.setImageBitmap(ImageCache.loadAssetBitmap(this.context, "mmiap/image/vertical/logo1.png"));
        topLayout.addView(alipayLogo, logoParams);

        finish = new ImageView(context);
        finish.setTag(1);
        RelativeLayout.LayoutParams finishParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 对话框 关闭按钮垂直居中对齐
        finishParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // Pinned to the right edge and centred vertically, mirroring the back button on the left.
        finishParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        finish.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        finish.setId(finishButtonType);

        finish.setBackgroundColor(Color.TRANSPARENT);
        finish.setImageBitmap(finishButtonImage);

        finish.setPadding(0, 0, 5, 0);
        finish.setOnClickListener(listener);
        topLayout.addView(finish, finishParams);

        // The fixed id lets the web view be placed below the title bar by the BELOW rule.
        topLayout.setId(10001);
        this.rootLayout.addView(topLayout, topParams);


        RelativeLayout.LayoutParams webLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        webLayoutParams.addRule(RelativeLayout.BELOW, 10001);
        this.webView = new WebView(context);

        this.webView.setBackgroundColor(Color.TRANSPARENT);
        this.webView.setBackgroundDrawable(this.pageBackground);
        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        this.webView.setLayoutParams(webViewParams);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        this.webView.requestFocus();
        this.rootLayout.addView(this.webView, webLayoutParams);

        // A spinner is shown from the start; because progressBar is then non-null, PageLoadClient
        // does not add a second one when the first page starts.
        this.progressBar = new ProgressBar(context);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.rootLayout.addView(this.progressBar, progressParams);

        // The same progressParams go to PageLoadClient so that any spinner it adds is also
        // centred.
        this.webView.setWebViewClient(new PageLoadClient(this, progressParams));
        this.webView.setWebChromeClient(new ProgressChromeClient(this));
        // A failure to start loading is only logged; the layout is still returned and shown.
        try {
            this.webView.loadUrl(this.url);
        } catch (Exception e) {
            Logger2.logError("webview", "error" + e);
        }
        return this.rootLayout;
    }

    @Override
    public void show() {
        // The window is sized before the content is set, and the dialog is made non-cancelable so
        // back presses do not close it.
        this.sizeWindow();
        setContentView(this.buildContent(context));
        setCancelable(false);
        super.show();
    }


}
