/*
 * Builds its whole view tree in code: a title bar, the pay code line, a phone row with an SMS-code
 * button, a captcha row with image, loading and error views, a password field, the confirm button
 * and a switch to phone payment. The constructor calls updateParams last, after every view exists,
 * and each new order from the worker goes through it again, rebinding both handlers and resetting
 * the captcha entry and submitted flag. The SMS button's countdown runs through CountdownHandler
 * and SmsCountdownRunnable, and onCountdownFinish re-enables the button.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * The purchase dialog for an order the server has not authorised yet: the subscriber's phone and
 * an SMS code, the captcha, and the pay password when the server asks for one. Submit sends the
 * entries to the worker thread (submitHandler); cancel reports 401 to the UI handler (handler).
 */
public class CaptchaPurchaseDialog extends BillingDialog {
	private static int payType;
	Activity context;
	PayParams2 orderInfo;
	DialogCallback callback;
	PurchaseCallback purchaseCallback;
	DialogManager manager;
	Handler handler;
	Handler submitHandler;
	LinearLayout phoneRow;
	LinearLayout codeRow;
	EditText accountEdit;
	EditText captchaEdit;
	EditText passwordEdit;
	Button smsButton;
	ImageView captchaImageView;
	TextView captchaLoadingView;
	TextView captchaErrorView;
	Bitmap captchaBitmap;
	CountdownHandler countdownHandler;
	KeyboardPopup keyboard;
	View anchorView;
	View inputView;
	Drawable focusedDrawable = new ColorDrawable(0xFFFFF3C0);
	Drawable unfocusedDrawable = new ColorDrawable(0xFFFFFFFF);
	Drawable normalDrawable;
	Drawable pressedDrawable;
	/**
	 * Copied from the order's showDialog flag in updateParams.
	 */
	boolean passwordMode;
	/**
	 * Set back to false by every updateParams, so a new order can be submitted again.
	 */
	boolean submitted;
	/**
	 * Six digits from 100000 to 999999: nextInt(900000) gives 0 to 899999, plus 100000; drawn once
	 * per dialog.
	 */
	private final String randomPwd = String.valueOf(100000 + new Random().nextInt(900000));

	public CaptchaPurchaseDialog(Activity activity, PayParams2 params, DialogCallback config, DialogManager manager) {
		super(activity, android.R.style.Theme_Light_NoTitleBar, config);
		this.context = activity;
		this.callback = config;
		this.manager = manager;
		this.purchaseCallback = AppUtil.getCurrentPurchase();
		// Read after super() has run, so these are the base dialog's confirm button backgrounds as
		// it left them.
		this.normalDrawable = confirmButtonBackground;
		this.pressedDrawable = confirmPressBackground;
		// Created before the SMS button exists; setButton below hands it the button to drive.
		this.countdownHandler = new CountdownHandler(this);
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		inputView = root;
		root.addView(createTitleBar(activity, new PurchaseClickListener(this)));
		TextView info = new TextView(activity);
		info.setText("计费代码：" + config.payCode);
		root.addView(info);
		anchorView = info;
		phoneRow = new LinearLayout(activity);
		// Each field gets its own small id (phone 2, captcha 0, password 1) and the same three
		// key, focus and touch listeners.
		accountEdit = edit(2, "手机号码", InputType.TYPE_CLASS_PHONE);
		phoneRow.addView(accountEdit);
		smsButton = new Button(activity);
		smsButton.setText("获取授权码");
		smsButton.setOnClickListener(new SmsClickListener(this));
		countdownHandler.setButton(smsButton);
		phoneRow.addView(smsButton);
		root.addView(phoneRow);
		codeRow = new LinearLayout(activity);
		captchaEdit = edit(0, "验证码", InputType.TYPE_CLASS_TEXT);
		codeRow.addView(captchaEdit);
		captchaImageView = new ImageView(activity);
		captchaImageView.setOnClickListener(new ViewSwitchClickListener(this));
		codeRow.addView(captchaImageView);
		captchaLoadingView = new TextView(activity);
		captchaLoadingView.setText("加载中...");
		codeRow.addView(captchaLoadingView);
		captchaErrorView = new TextView(activity);
		captchaErrorView.setText("验证码加载失败，点击刷新");
		captchaErrorView.setOnClickListener(new ViewSwitchClickListener(this));
		codeRow.addView(captchaErrorView);
		root.addView(codeRow);
		// Numeric password input that hides what is typed; updateParams decides whether the field
		// shows at all.
		passwordEdit = edit(1, "支付密码", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		root.addView(passwordEdit);
		root.addView(styleButton(new Button(activity), new SubmitClickListener(this), "确 认 支 付"));
		TextView other = new TextView(activity);
		other.setText("使用手机号码支付");
		other.setOnClickListener(new PayClickListener(this));
		root.addView(other);
		setContentView(root);
		// Must come last, because it touches passwordEdit and captchaEdit, which have to exist by
		// now.
		updateParams(params);
	}

	private EditText edit(int id, String hint, int inputType) {
		EditText edit = new EditText(context);
		edit.setId(id);
		edit.setHint(hint);
		edit.setInputType(inputType);
		edit.setOnKeyListener(new EnterKeyListener(this));
		edit.setOnFocusChangeListener(new InputFocusListener(this));
		edit.setOnTouchListener(new FocusTouchListener(this));
		return edit;
	}

	/** Takes the worker's new order data: handlers, captcha, and whether a password is asked. */
	public final void updateParams(PayParams2 params) {
		this.orderInfo = params;
		this.handler = params.mainHandler;
		this.submitHandler = params.workHandler;
		this.submitted = false;
		this.passwordMode = params.showDialog;
		// GONE also frees the field's space, and getPassword then returns "" because isShown is
		// false.
		passwordEdit.setVisibility(params.showDialog ? View.VISIBLE : View.GONE);
		// Clears any answer typed for the previous captcha.
		captchaEdit.setText("");
		// runOnUiThread runs the captcha update at once when already on the UI thread and posts it
		// otherwise.
		context.runOnUiThread(new CaptchaImageUpdater(this));
	}

	public final void setPayParams(PayParams2 params) {
		updateParams(params);
	}

	public static int getPayType() {
		return payType;
	}

	public final String getCheckAnswer() {
		return captchaEdit.getText().toString();
	}

	public final String getPassword() {
		// isShown is false for a GONE field or one in a hidden window, so the text is sent only
		// when the field is visible.
		return passwordEdit.isShown() ? passwordEdit.getText().toString() : "";
	}

	public final String getRandomPwd() {
		return randomPwd;
	}

	/** After an SMS code request: the button waits out the countdown. */
	public final void resetState() {
		// countdown is static on CountdownHandler, so this start value of 60 is shared by every
		// dialog and set before the thread starts.
		CountdownHandler.countdown = 60;
		new Thread(new SmsCountdownRunnable(this)).start();
	}

	public static void refreshView(CaptchaPurchaseDialog dialog, View view) {
		// Enables the view exactly when smsFlag is true.
		view.setEnabled(AppUtil.isEnabled());
	}

	public final void onCountdownFinish() {
		// smsFlag is set first, so refreshView afterwards agrees with the enabled button.
		AppUtil.setSmsFlag(true);
		smsButton.setEnabled(true);
	}
}
