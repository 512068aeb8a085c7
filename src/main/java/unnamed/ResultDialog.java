/*
 * Builds and shows the result screen after a payment attempt. The constructor sorts the code: 101,
 * 102 and 104 get the success icon, a confirm label and an ErrorCodes message. Any other code gets
 * the failure layout, whose icon depends on whether return params exist and whose text comes from
 * the callback's errorPrefix or ErrorCodes. show then assembles the whole view tree in code inside
 * a ScrollView. ResultConfirmClickListener handles the button and ResultRetryClickListener the
 * title bar, and both read the package-visible fields below.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;

/**
 * 支付结果对话框
 */
public final class ResultDialog extends BillingDialog {

	private ImageView iconView;
	private TextView messageView;
	private ScrollView scrollView;
	private final String tag = "ResultDialog";
	private String title = "";
	private String message = "";
	private String buttonText = "";
	/**
	 * Set only in the constructor; show uses it to decide whether to add the notice panel under
	 * the button.
	 */
	private Boolean success = true;
	/**
	 * confirmListener drives actionButton, while retryListener is passed to createTitleBar in
	 * show.
	 */
	private View.OnClickListener confirmListener = new ResultConfirmClickListener(this);
	private View.OnClickListener retryListener = new ResultRetryClickListener(this);
	/**
	 * Both listeners cast this to Activity, and so does setOwnerActivity in the constructor, so it
	 * must be an Activity.
	 */
	Context context3;
	int code;
	Handler successHandler, failHandler;
	PurchaseCallback returnObject;
	HashMap returnParams;
	DialogManager manager;
	private DialogCallback config;
	/**
	 * Created in the constructor but labelled and styled in show. ResultConfirmClickListener
	 * compares its text to choose a path.
	 */
	Button actionButton;
	private Bitmap icon;
	private int textColor;
	/**
	 * Nine-patch background of the middle panel; it stays null when the image cannot be loaded,
	 * leaving the panel without a background.
	 */
	private Drawable background;
	private Drawable scrollBackground;

	public ResultDialog(Context resultcontext, PurchaseCallback purchasecallback, Handler handler, Handler handler1, int resultcode,
			HashMap hashmap, DialogCallback config, DialogManager manager) {
		super(resultcontext, android.R.style.Theme_Translucent, config);
		setOwnerActivity((Activity)resultcontext);
		// It must be requested before any content is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		context3 = resultcontext;
		code = resultcode;
		successHandler = handler;
		failHandler = handler1;
		returnObject = purchasecallback;
		returnParams = hashmap;
		this.manager = manager;
		this.config = config;
		actionButton = new Button(context3);
		// Codes 101, 102 and 104 count as success. 104 gets its own title and message, while 101
		// and 102 both show the message for 102.
		if (resultcode == 102 || resultcode == 104 || resultcode == 101) {
			if(resultcode == 104)
			    title = "\u4F60\u5DF2\u7ECF\u8D2D\u4E70\u4E86\u6B64\u5546\u54C1\uff0c\u8BF7\u7EE7\u7EED\u4F7F\u7528";
			else
                            title = "\u652F \u4ED8 \u6210 \u529F";
			buttonText = "\u786E \u5B9A";
			icon = ImageCache.loadBitmap(context3, "mmiap/image/vertical/icon_success.gif");
			textColor = -11037110;
			if(resultcode == 104) 
			message = ErrorCodes.getMessage(resultcode);
			else
			message = ErrorCodes.getMessage(102);
			success = true;
		} else {
                    title = "\u652F \u4ED8 \u5931 \u8D25";
					success = false;
			textColor = -4703429;
			// A null returnParams selects the info icon; otherwise the false icon is used.
			if (returnParams == null) {
				Logger2.debug(tag, "mReturnObject null order fail =" + resultcode);
				icon = ImageCache.loadBitmap(context3, "mmiap/image/vertical/icon_info.gif");
			} else {
				Logger2.debug(tag, "mReturnObject order fail =" + resultcode);
				icon = ImageCache.loadBitmap(context3, "mmiap/image/vertical/icon_false.gif");
			}
				
			// With a non-empty errorPrefix, the message is the prefix followed by the code, for
			// example prefix "E" and code 123 give "E123".
			if (this.config.errorPrefix != null && this.config.errorPrefix.length() > 0)
			message = this.config.errorPrefix + resultcode;
			else
			message = ErrorCodes.getMessage(resultcode);
			
			// Codes 403, 404 and 115 get the second label, which makes ResultConfirmClickListener
			// send what 0 to successHandler instead of reporting failure.
			if(resultcode != 403 && resultcode != 404 && resultcode != 115)
			buttonText = "\u786E \u5B9A";
			else
			buttonText = "\u91CD \u65B0 \u8D2D \u4E70";
		}
		// background is still null on a new instance. The chunk read from the bitmap lets the
		// NinePatchDrawable stretch only the image's marked regions.
		if(background == null) {
		    Bitmap bitmap = ImageCache.loadBitmap(context3, "mmiap/image/vertical/infobg.9.png");
		    if(bitmap != null) {
		    byte abyte0[] = bitmap.getNinePatchChunk();
		    NinePatch.isNinePatchChunk(abyte0);
		    background = new NinePatchDrawable(bitmap, abyte0, new Rect(), null);
		    }
		}
		// Built once here with sizeUnit from BillingDialog for every argument, then reused by
		// show.
		scrollBackground = createRoundRect(sizeUnit, sizeUnit, sizeUnit, sizeUnit, -2828840);
	}

	 /**
	  * Also hides the manager's purchase dialog, so closing the result screen closes that one too.
	  */
	 @Override
	 public final void dismiss() {
		    this.manager.dismissPurchase();
		    super.dismiss();
		}
	 
	@Override
	public final void show()
	{
		sizeWindow();
		LinearLayout linearlayout = new LinearLayout(context3);
		android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutparams.gravity = Gravity.CENTER_HORIZONTAL;
		linearlayout.setOrientation(LinearLayout.VERTICAL);
		linearlayout.setLayoutParams(layoutparams);
		linearlayout.addView(createLogoView(context3));
		linearlayout.addView(createTitleBar(context3, retryListener));
		LinearLayout linearlayout1 = new LinearLayout(context3);
		// The middle panel has a fixed height of ImageCache.mediumWidth, which the header row and
		// message below share.
		android.widget.LinearLayout.LayoutParams layoutparams1 = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, ImageCache.mediumWidth);
		layoutparams1.gravity = Gravity.CENTER_HORIZONTAL;
		layoutparams1.topMargin = ImageCache.spacing;
		layoutparams1.leftMargin = 5;
		layoutparams1.rightMargin = 5;
		linearlayout1.setOrientation(LinearLayout.VERTICAL);
		linearlayout1.setLayoutParams(layoutparams1);
		linearlayout1.setBackgroundDrawable(background);
		int i2;
		
		// The header row takes 65% of the panel height on screens with density below 1, and 75%
		// otherwise. For example, mediumWidth 200 gives 130 or 150.
		if(AppUtil.density < 1.0F) {
		    i2 = (int)((double)(ImageCache.mediumWidth) *0.65D);
		} else {
		    i2 = (int)((double)(ImageCache.mediumWidth) * 0.75D);
		}
		LinearLayout linearlayout2 = new LinearLayout(context3);
		android.widget.LinearLayout.LayoutParams layoutparams2 = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, i2);
		linearlayout2.setOrientation(LinearLayout.HORIZONTAL);
		linearlayout2.setLayoutParams(layoutparams2);
		linearlayout2.setGravity(Gravity.CENTER);
		ImageView imageviewIcon = new ImageView(context3);
		imageviewIcon.setImageBitmap(icon);
		linearlayout2.addView(imageviewIcon);
		TextView textview = new TextView(context3);
		textview.setTextSize(25.0F);
		textview.setTextColor(textColor);
		textview.setGravity(Gravity.CENTER);
		textview.setText(title);
		android.widget.LinearLayout.LayoutParams layoutparams4 = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutparams4.leftMargin = 10;
		layoutparams4.gravity = Gravity.CENTER_VERTICAL;
		textview.setLayoutParams(layoutparams4);
		linearlayout2.addView(textview);
		linearlayout1.addView(linearlayout2);
		View view = new TextView(context3);
		view.setLayoutParams(new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 2));
		view.setBackgroundDrawable(new BitmapDrawable(ImageCache.loadBitmap(context3, "mmiap/image/vertical/line.png")));
		linearlayout1.addView(view);
		messageView = new TextView(context3);
		// The message gets whatever height remains after the header and the 2-pixel divider, with
		// wrap-content width. For example, panel 200 and header 150 leave 48.
		android.widget.LinearLayout.LayoutParams layoutparams6 = new android.widget.LinearLayout.LayoutParams(-2, ImageCache.mediumWidth - i2 - 2);
		layoutparams6.gravity = Gravity.CENTER;
		messageView.setGravity(Gravity.CENTER);
		messageView.setLayoutParams(layoutparams6);
		messageView.setTextColor(-8289919);
		messageView.setText(message);
		// Messages under 25 characters use 15sp text and longer ones 12sp, so they fit the fixed
		// height.
		if(message.length() < 25) {
		    messageView.setTextSize(15F);
		} else {
		    messageView.setTextSize(12F);
		}
		linearlayout1.addView(messageView);
		linearlayout.addView(linearlayout1);
		// styleButton attaches confirmListener and the label chosen in the constructor to
		// actionButton.
		linearlayout.addView(styleButton(actionButton, confirmListener, buttonText));
		// Only success codes add the notice panel. Its text comes from AppUtil.getNotice, with a
		// built-in default when that returns null.
		if(success) {
		LinearLayout linearlayout3 = new LinearLayout(context3); 
		android.widget.LinearLayout.LayoutParams layoutparams7 = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutparams7.leftMargin = 10;
		layoutparams7.rightMargin = 10;
		layoutparams7.topMargin = 10;
		layoutparams7.bottomMargin = 10;
		linearlayout3.setLayoutParams(layoutparams7);
		linearlayout3.setBackgroundDrawable(DrawableFactory.createNoticeBackground());
		linearlayout3.setPadding(6, 6, 6, 6);
		TextView textview1 = new TextView(context3);
		textview1.setTextColor(-8289919);
		String notice = AppUtil.getNotice();
		if(notice == null)
		textview1.setText("\u6B22\u8FCE\u60A8\u4F7F\u7528\u4E2D\u56FD\u79FB\u52A8\u624B\u673A\u8BDD\u8D39\u652F\u4ED8\u529F\u80FD\uff0c\u60A8\u53EF\u767B\u9646a.10086.cn\u6216\u62E8\u625310086\u67E5\u8BE2\u8D2D\u4E70\u8BB0\u5F55.");
		else
		textview1.setText(notice);
		textview1.setTextSize(ImageCache.buttonTextSize);
		textview1.setLineSpacing(1.0F, 1.3F);
		linearlayout3.addView(textview1);
		linearlayout.addView(linearlayout3);
		}
		linearlayout.addView(createFooter(context3));
		scrollView = new ScrollView(context3);
		android.widget.LinearLayout.LayoutParams layoutparams9 = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		scrollView = new ScrollView(context3);
		scrollView.setLayoutParams(layoutparams9);
		scrollView.setFillViewport(true);
		scrollView.setBackgroundDrawable(scrollBackground);
		scrollView.addView(linearlayout);
		// Back cannot close this screen, so it leaves only through the button or title bar
		// listeners.
		setContentView(scrollView);
    		setCancelable(false);
    		super.show();
	}
}
