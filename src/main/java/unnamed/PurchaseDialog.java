/*
 * Builds and shows a full-screen, untitled purchase dialog on top of BillingDialog. It stacks a
 * header, the product's label list, a phone row, either a verification-code row or an
 * already-bought message, a styled confirm button, a notice and a footer inside a ScrollView.
 * show() first loads the nine-patch backgrounds into fields, because the create* builders read
 * those fields when they run. The builders also keep the rows and edits they create in
 * package-private fields. The listener objects built with this dialog can therefore reach those
 * views and flags (phoneEdit, codeEdit, alreadyPurchased and others) after the dialog is on
 * screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class PurchaseDialog extends BillingDialog {
    private final String tag = "PurchaseDialog";
    /**
     * Replaced in the constructor by the number read from SqliteOrderStore. createPhoneRow shows
     * the change link when this is non-empty and the phone edit otherwise.
     */
    String phoneNumber = "";
    private Boolean visible = Boolean.valueOf(true);
    private boolean ready = true;
    /**
     * Read by show() and styleButton(), so it must be set before show(). When true, the bought
     * message replaces the code row and the confirm button reads "继续使用" with its own background
     * and click listener.
     */
    public boolean alreadyPurchased = false;
    public boolean verified = false;
    /**
     * Copied from ImageCache.debugMode on every show(). It picks the grid layout with the
     * type-code header instead of the list layout.
     */
    private Boolean useScroll = Boolean.valueOf(false);
    LinearLayout rootLayout;
    LinearLayout phoneLayout;
    LinearLayout boughtLayout;
    LinearLayout buttonLayout;
    LinearLayout noticeLayout;
    LinearLayout codeLayout;
    TextView phoneText;
    KeyboardPopup keyboardPopup = null;
    View infoView;
    View footerView;
    /**
     * Loaded in show() from editbg.9.png, but the create* methods give both edits
     * editActiveBackground.
     */
    Drawable editBackground = null;
    Drawable editActiveBackground = null;
    private Drawable codeRowBackground = null;
    private Drawable infoBackground = null;
    private Drawable spareBackground = null;
    private Drawable scrollBackground = null;
    private Drawable panelBackground = null;
    private Drawable phoneRowBackground = null;
    /**
     * Holds one BitmapDrawable built from the first non-null divider bitmap, and every divider
     * view then shares it.
     */
    private Drawable dividerDrawable;
    Drawable pressedBackground = null;
    private Bitmap cachedBitmap = null;
    /**
     * Each listener is built with this dialog, so it can reach the package-private views and state
     * declared here.
     */
    private View.OnFocusChangeListener focusListener = new FocusBackgroundListener(this);
    private View.OnTouchListener touchListener = new PressStartListener(this);
    public View.OnKeyListener keyListener = new PhonePayKeyListener(this);
    private View.OnClickListener titleClickListener = new PhonePayCancelListener(this);
    View.OnClickListener confirmClickListener = new ConfirmClickListener(this);
    PurchaseCallback orderStoreListener;
    Handler handler;
    Handler mHandler;
    Context context;
    PayParams2 orderInfo;
    /**
     * Built once here and placed by show() through styleButton into a new wrapper layout.
     */
    Button confirmButton;
    DialogManager dialogManager;
    EditText codeEdit;
    private TextView codeButton;
    EditText phoneEdit;
    TextView phoneButton;
    private ImageView logoImage;
    private ScrollView scrollView;

    /**
     * Only stores its arguments and reads the stored phone number. The view tree is built later,
     * in show().
     */
    public PurchaseDialog(Context context, Handler mHandler2, Handler handler,
	    PurchaseCallback orderStoreListener, PayParams2 payparams,
	    DialogCallback dialoglistener, DialogManager handler3) {
	super(context, android.R.style.Theme_Translucent, dialoglistener);
	// The context must be an Activity; any other Context makes this cast throw ClassCastException.
	setOwnerActivity((Activity) context);
	// Requesting it must happen before setContentView(), which show() calls.
	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	this.orderStoreListener = orderStoreListener;
	this.handler = handler;
	this.mHandler = mHandler2;
	// Opens the order store and reads the saved phone number. It is read once per dialog, so a
	// number saved after construction is not seen by createPhoneRow.
	this.phoneNumber = new SqliteOrderStore(context).queryPhoneNum();
	this.context = context;
	// Stores the dialog callback in the inherited product field as well as passing it to the
	// superclass.
	this.product = dialoglistener;
	this.orderInfo = payparams;
	this.confirmButton = new Button(context);
	this.dialogManager = handler3;
    }

    /**
     * Wraps the notice text in a padded box with 10-pixel margins and stores that box in
     * noticeLayout.
     */
    private View createNoticeView(String link) {
	LinearLayout linearLayout = new LinearLayout(this.context);
	this.noticeLayout = linearLayout;
	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	linearLayout.setOrientation(LinearLayout.VERTICAL);
	layoutParams.leftMargin = 10;
	layoutParams.rightMargin = 10;
	layoutParams.topMargin = 10;
	layoutParams.bottomMargin = 10;
	linearLayout.setLayoutParams(layoutParams);
	linearLayout.setBackgroundDrawable(DrawableFactory.createNoticeBackground());
	linearLayout.setPadding(6, 6, 6, 6);
	TextView noticeText = new TextView(this.context);
	// The text comes from AppUtil, so show() sets it through AppUtil.setNoticeText before calling
	// this.
	String str = AppUtil.getNoticeText();
	// A null, empty or blank link gives plain text. Otherwise the text becomes an HTML anchor
	// whose href is orderInfo.resultMsg; the link argument only chooses between the two forms.
	if (link == null || link.trim().length() == 0) {
	    noticeText.setText(str);
	} else {
	    noticeText.setText(Html.fromHtml("<a href=\""
		    + this.orderInfo.resultMsg + "\">" + str + "</a> "));
	    // Without LinkMovementMethod the anchor would draw as a link but taps would not open it.
	    noticeText.setMovementMethod(LinkMovementMethod.getInstance());
	}
	noticeText.setLineSpacing(1.0F, 1.3F);
	noticeText.setTextSize(ImageCache.buttonTextSize);
	noticeText.setTextColor(-8289919);
	linearLayout.addView(noticeText);
	return linearLayout;
    }

    /**
     * Builds one full-width row with a title label and a single-line content text. The title is
     * coloured with hintColor and the content with textColor.
     */
    private View createInfoRow(LabelStyle initlabel) {
	LinearLayout infoRow = new LinearLayout(this.context);
	android.widget.LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
		LayoutParams.WRAP_CONTENT);
	infoRow.setOrientation(LinearLayout.HORIZONTAL);
	infoRow.setPadding(10, 5, 10, 5);
	infoRow.setLayoutParams(params);
	TextView labelText = new TextView(this.context);
	android.widget.LinearLayout.LayoutParams labelParams = new LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	labelParams.rightMargin = 3;
	labelText.setLayoutParams(labelParams);
	labelText.setText(initlabel.titleText);
	labelText.setTextColor(initlabel.hintColor);
	labelText.setTextSize(ImageCache.buttonTextSize);
	infoRow.addView(labelText);
	AlwaysFocusedTextView contentText = new AlwaysFocusedTextView(
		this.context);
	contentText.setTextSize(ImageCache.buttonTextSize);
	android.widget.LinearLayout.LayoutParams contentParams = new LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	contentText.setLayoutParams(contentParams);
	contentText.setText(initlabel.messageText);
	contentText.setSingleLine();
	// valueOf("MARQUEE") resolves to TruncateAt.MARQUEE. setSingleLine is required for marquee
	// ellipsizing to take effect.
	contentText.setEllipsize(TextUtils.TruncateAt
		.valueOf("MARQUEE"));
	// A repeat limit of -1 makes the marquee repeat without end.
	contentText.setMarqueeRepeatLimit(-1);
	contentText.setTextColor(initlabel.textColor);
	infoRow.addView(contentText);
	return infoRow;
    }

    /**
     * Places two label/content pairs side by side in one row. Each pair sits in a cell of width 0
     * with weight 1, so the row splits into equal halves.
     */
    private View createInfoPairRow(LabelStyle init1, LabelStyle init2) {
	LinearLayout infoRow = new LinearLayout(this.context);
	android.widget.LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
		LayoutParams.WRAP_CONTENT);
	infoRow.setPadding(10, 5, 10, 5);
	infoRow.setLayoutParams(params);
	LinearLayout cellLayout = new LinearLayout(this.context);
	android.widget.LinearLayout.LayoutParams cellParams = new LayoutParams(
		0, LayoutParams.WRAP_CONTENT, 1.0F);
	cellLayout.setOrientation(LinearLayout.HORIZONTAL);
	cellLayout.setLayoutParams(cellParams);
	TextView labelText = new TextView(this.context);
	labelText.setText(init1.titleText);
	android.widget.LinearLayout.LayoutParams labelParams = new LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	labelParams.rightMargin = 3;
	labelText.setLayoutParams(labelParams);
	labelText.setTextColor(init1.hintColor);
	labelText.setTextSize(ImageCache.buttonTextSize);
	cellLayout.addView(labelText);
	AlwaysFocusedTextView contentText = new AlwaysFocusedTextView(
		this.context);
	android.widget.LinearLayout.LayoutParams contentParams = new LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	contentText.setLayoutParams(contentParams);
	contentText.setTextSize(ImageCache.buttonTextSize);
	contentText.setSingleLine();
	contentText.setEllipsize(TextUtils.TruncateAt
		.valueOf("MARQUEE"));
	contentText.setMarqueeRepeatLimit(-1);
	contentText.setText(init1.messageText);
	contentText.setTextColor(init1.textColor);
	cellLayout.addView(contentText);
	infoRow.addView(cellLayout);
	LinearLayout cellLayout2 = new LinearLayout(this.context);
	android.widget.LinearLayout.LayoutParams cellParams2 = new LayoutParams(
		0, LayoutParams.WRAP_CONTENT, 1.0F);
	cellLayout2.setOrientation(LinearLayout.HORIZONTAL);
	cellLayout2.setLayoutParams(cellParams2);
	TextView labelText2 = new TextView(this.context);
	// Reuses the first cell's labelParams object, so both titles share a 3-pixel right margin.
	labelText2.setLayoutParams(labelParams);
	labelText2.setText(init2.titleText);
	labelText2.setTextColor(init2.hintColor);
	labelText2.setTextSize(ImageCache.buttonTextSize);
	cellLayout2.addView(labelText2);
	AlwaysFocusedTextView contentText2 = new AlwaysFocusedTextView(
		this.context);
	android.widget.LinearLayout.LayoutParams contentParams2 = new LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	contentText2.setLayoutParams(contentParams2);
	contentText2.setTextSize(ImageCache.buttonTextSize);
	contentText2.setSingleLine(true);
	contentText2.setSingleLine();
	contentText2.setEllipsize(TextUtils.TruncateAt
		.valueOf("MARQUEE"));
	contentText2.setMarqueeRepeatLimit(-1);
	contentText2.setText(init2.messageText);
	contentText2.setTextColor(init2.textColor);
	cellLayout2.addView(contentText2);
	infoRow.addView(cellLayout2);
	return infoRow;
    }

    /**
     * Returns a full-width ImageView. It has a divider background when dividerBitmap is not null
     * and no background when it is null.
     */
    private ImageView createDividerView(Bitmap dividerBitmap) {
	ImageView dividerView = new ImageView(this.context);
	android.widget.LinearLayout.LayoutParams params = new LayoutParams(
		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	dividerView.setLayoutParams(params);
	if (dividerBitmap != null) {
	    // Built only once, so later calls reuse the same drawable whatever bitmap they pass.
	    if (this.dividerDrawable == null) {
		this.dividerDrawable = new BitmapDrawable(dividerBitmap);
	    }
	    dividerView.setBackgroundDrawable(this.dividerDrawable);
	}
	return dividerView;
    }

    /**
     * Returns one weighted cell (width 0, weight 1), so three cells in a row each take a third of
     * it. The caller's cellParams is applied to the title label and can be shared between cells.
     */
    private LinearLayout createInfoCell(LabelStyle initlabel, LayoutParams cellParams) {
	LinearLayout cellLayout = new LinearLayout(this.context);
	LayoutParams containerParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F);
	cellLayout.setOrientation(LinearLayout.HORIZONTAL);
	cellLayout.setLayoutParams(containerParams);
	TextView labelText = new TextView(this.context);
	labelText.setText(initlabel.titleText);
	labelText.setLayoutParams(cellParams);
	labelText.setTextColor(initlabel.hintColor);
	labelText.setTextSize(ImageCache.buttonTextSize);
	cellLayout.addView(labelText);
	AlwaysFocusedTextView contentText = new AlwaysFocusedTextView(
		this.context);
	LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	contentText.setLayoutParams(contentParams);
	contentText.setTextSize(ImageCache.buttonTextSize);
	contentText.setSingleLine(true);
	contentText.setText(initlabel.messageText);
	contentText.setSingleLine();
	contentText.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
	contentText.setMarqueeRepeatLimit(-1);
	contentText.setTextColor(initlabel.textColor);
	cellLayout.addView(contentText);
	return cellLayout;
    }

    // Lets the listener classes build the notice view.
    static View buildNoticeView(PurchaseDialog dialog, String link) {
	return dialog.createNoticeView(link);
    }

    /**
     * Lays out the order's labels in key order, one row per label except for a middle run of
     * two-label rows. Dividers go between rows, and the container uses infoBackground, so show()
     * must load that first.
     */
    private View createProductList() {
	LinearLayout listContainer = new LinearLayout(this.context);
	android.widget.LinearLayout.LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT,
		LayoutParams.WRAP_CONTENT);
	listParams.topMargin = ImageCache.spacing;
	listParams.leftMargin = 5;
	listParams.rightMargin = 5;
	listContainer.setLayoutParams(listParams);
	listContainer.setOrientation(LinearLayout.VERTICAL);
	listContainer.setPadding(5, 0, 5, 0);
	listContainer.setBackgroundDrawable(this.infoBackground);
	Bitmap divider = ImageCache.loadBitmap(this.context,
		"mmiap/image/vertical/infoline.png");
	// The labels live in a map, and the separate values list gives the order. Every listed key
	// must map to a LabelStyle.
	HashMap initLabels = this.orderInfo.listener.entries;
	ArrayList keyNames = this.orderInfo.listener.values;
	int labelCount = initLabels.size();
	// Example with 5 labels: index 0 is a single row, 1 and 2 share a pair row, 3 (count-2) is
	// single and 4 (last) is single. That gives row sizes 1, 2, 1, 1. With 4 labels the sizes are
	// 1, 2, 1.
	for (int cursor = 0; cursor < labelCount; cursor++) {
	    LabelStyle currentLabel = (LabelStyle) initLabels
		    .get((String) keyNames.get(cursor));
	    View rowView;
	    if (cursor == 0) {
		rowView = createInfoRow(currentLabel);
	    } else if (cursor == labelCount - 1) {
		rowView = createInfoRow(currentLabel);
	    } else if (cursor == labelCount - 2) {
		rowView = createInfoRow(currentLabel);
	    } else {
		LabelStyle rightLabel = (LabelStyle) initLabels
			.get((String) keyNames.get(cursor + 1));
		rowView = createInfoPairRow(currentLabel,
			rightLabel);
		// This extra increment, together with the loop's own increment, consumes both labels of
		// the pair.
		cursor++;
	    }
	    listContainer.addView(rowView);
	    // Checked after the pair increment, so no divider follows the row that holds the last
	    // label.
	    if (cursor != labelCount - 1) {
		ImageView dividerView = createDividerView(divider);
		listContainer.addView(dividerView);
	    }
	}
	return listContainer;
    }

    /**
     * Builds the phone row with a fixed "手机号码:" label and the stored number. It appends either the
     * change link or the phone edit, and records the row in phoneLayout.
     */
    private View createPhoneRow() {
	LinearLayout phoneRow = new LinearLayout(this.context);
	this.phoneLayout = phoneRow;
	android.widget.LinearLayout.LayoutParams rootParams = new LayoutParams(
		LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	phoneRow.setOrientation(LinearLayout.HORIZONTAL);
	rootParams.topMargin = ImageCache.spacing;
	rootParams.leftMargin = 5;
	rootParams.rightMargin = 5;
	phoneRow.setLayoutParams(rootParams);
	phoneRow.setGravity(Gravity.CENTER_VERTICAL);
	phoneRow.setBackgroundDrawable(this.phoneRowBackground);
	TextView labelText = new TextView(this.context);
	android.widget.LinearLayout.LayoutParams labelParams = new LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	labelParams.rightMargin = 3;
	labelText.setPadding(10, 10, 10, 10);
	labelText.setLayoutParams(labelParams);
	labelText.setText("手机号码:");
	labelText.setTextColor(-8289919);
	labelText.setTextSize(ImageCache.buttonTextSize);
	phoneRow.addView(labelText);
	TextView contentText = new TextView(this.context);
	contentText.setTextSize(ImageCache.buttonTextSize);
	LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	contentText.setLayoutParams(contentParams);
	contentText.setText(this.phoneNumber);
	contentText.setTextColor(Color.BLACK);
	phoneRow.addView(contentText);
	// Kept in a field so that code holding this dialog can update the shown number later.
	this.phoneText = contentText;
	phoneRow.setWeightSum(1.0F);
	this.phoneButton = new TextView(this.context);
	LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	this.phoneButton.setLayoutParams(buttonParams);
	this.phoneButton.setPadding(15, 1, 1, 1);
	this.phoneButton.setText(Html.fromHtml("<u>更改</u>"));
	this.phoneButton.setTextSize(ImageCache.buttonTextSize);
	this.phoneButton.setTextColor(Color.BLUE);
	// Tapping the underlined change link is handled by RetryClickListener, which receives this
	// dialog.
	this.phoneButton.setOnClickListener(new RetryClickListener(this));
	android.widget.LinearLayout.LayoutParams editParams;
	this.phoneEdit = new EditText(this.context);
	// Sizes the edit by screen density. At density 1.0 or below it is 30% of screen width and 30
	// pixels high, and at exactly 1.5 it is 40% wide and 30 high. Between 1.0 and 1.5 it is 30%
	// wide with wrap height, and above 1.5 it wraps both ways. For example, a screen 480 wide at
	// density 1.5 gives 192 pixels.
	if (AppUtil.density <= 1.0F) {
	    editParams = new LayoutParams(
		    (int) (0.3D * AppUtil.screenWidth), 30);
	} else if (AppUtil.density == 1.5F) {
	    editParams = new LayoutParams(
		    (int) (0.4D * AppUtil.screenWidth), 30);
	} else if (AppUtil.density <= 1.5F) {
	    editParams = new LayoutParams(
		    (int) (0.3D * AppUtil.screenWidth), LayoutParams.WRAP_CONTENT);
	} else {
	    editParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
	// Keeps the edit aligned with the label text.
	editParams.gravity = Gravity.CENTER_VERTICAL;
	this.phoneEdit.setLayoutParams(editParams);
	// Key presses in the field go to PhonePayKeyListener, and focus changes and touches go to the
	// two listeners built with this dialog.
	this.phoneEdit.setOnKeyListener(this.keyListener);
	this.phoneEdit.setOnFocusChangeListener(this.focusListener);
	this.phoneEdit.setOnTouchListener(this.touchListener);
	this.phoneEdit.setCursorVisible(true);
	this.phoneEdit.setFocusableInTouchMode(true);
	this.phoneEdit.setBackgroundDrawable(this.editActiveBackground);
	this.phoneEdit.setId(2);
	this.phoneEdit.setTextSize(ImageCache.buttonTextSize);
	this.phoneEdit.setHint("请输入手机号码");
	// Stops the system soft keyboard from treating the field as editable text.
	this.phoneEdit.setInputType(InputType.TYPE_NULL);
	// The edit is only added to the row when no number is stored. phoneEdit is still created and
	// configured either way, so other code can add it later.
	if ((this.phoneNumber != null) && (this.phoneNumber.length() > 0)) {
	    phoneRow.addView(this.phoneButton);
	} else {
	    phoneRow.addView(this.phoneEdit);
	}
	return phoneRow;
    }

    /**
     * Builds the message row shown instead of the code row when alreadyPurchased is true, and
     * records it in boughtLayout.
     */
    private View createAlreadyBoughtView() {
	LinearLayout messageRow = new LinearLayout(this.context);
	messageRow.setOrientation(LinearLayout.HORIZONTAL);
	android.widget.LinearLayout.LayoutParams rootParams = new LayoutParams(LayoutParams.MATCH_PARENT,
		LayoutParams.WRAP_CONTENT);
	rootParams.topMargin = ImageCache.spacing;
	rootParams.leftMargin = 5;
	rootParams.rightMargin = 5;
	messageRow.setLayoutParams(rootParams);
	messageRow.setGravity(Gravity.CENTER_VERTICAL);
	messageRow.setBackgroundDrawable(this.phoneRowBackground);
	TextView messageText = new TextView(this.context);
	android.widget.LinearLayout.LayoutParams textParams = new LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	textParams.rightMargin = 3;
	messageText.setPadding(10, 10, 10, 10);
	messageText.setLayoutParams(textParams);
	messageText.setText("该手机号已购买过此商品,可以继续使用,如果这不是你的手机号,请更改.");
	messageText.setTextColor(-8289919);
	messageText.setTextSize(ImageCache.buttonTextSize);
	messageRow.addView(messageText);
	this.boughtLayout = messageRow;
	return messageRow;
    }

    // Rows hold one, two or three labels depending on how many are left.
    private View createProductGrid() {
	LinearLayout gridContainer = new LinearLayout(this.context);
	android.widget.LinearLayout.LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT,
		LayoutParams.WRAP_CONTENT);
	listParams.topMargin = ImageCache.spacing;
	listParams.leftMargin = 5;
	listParams.rightMargin = 5;
	gridContainer.setLayoutParams(listParams);
	gridContainer.setOrientation(LinearLayout.VERTICAL);
	gridContainer.setPadding(5, 0, 5, 0);
	gridContainer.setBackgroundDrawable(this.infoBackground);
	Bitmap divider = ImageCache.loadBitmap(this.context,
		"mmiap/image/vertical/infoline.png");
	HashMap initLabels = this.orderInfo.listener.entries;
	ArrayList keyNames = this.orderInfo.listener.values;
	int labelCount = initLabels.size();
	// Example with 7 labels: index 0 pairs with 1, and at cursor 2 five remain, so 2, 3 and 4 form
	// a triple. At cursor 5 two remain, so 5 is single, and 6 is the last single. That gives sizes
	// 2, 3, 1, 1. Six labels give 2, 3, 1 and five give 2, 2, 1.
	for (int cursor = 0; cursor < labelCount; cursor++) {
	    LabelStyle currentLabel = (LabelStyle) initLabels
		    .get((String) keyNames.get(cursor));
	    View rowView = null;
	    // The first row always reads index 1, so this layout needs at least two labels.
	    if (cursor == 0) {
		LabelStyle rightLabel = (LabelStyle) initLabels
			.get((String) keyNames.get(cursor + 1));
		rowView = createInfoPairRow(currentLabel,
			rightLabel);
		cursor++;
	    } else if (cursor == labelCount - 1) {
		rowView = createInfoRow(currentLabel);
	    } else {
		// remaining counts the labels from cursor to the end. It is at least 2 here, because the
		// last index was handled above.
		int remaining = labelCount - cursor;
		if (remaining > 0) {
		    int flag = remaining - 1;
		    // flag is remaining minus 1. Case 2 means three labels are left, and they become a
		    // pair row then the last single. Case 1 means two are left, and they become two single
		    // rows.
		    switch (flag) {
		    case 2:
			LabelStyle rightLabel = (LabelStyle) initLabels
				.get((String) keyNames.get(cursor + 1));
			rowView = createInfoPairRow(currentLabel,
				rightLabel);
			cursor++;
			break;
		    case 1:
			rowView = createInfoRow(currentLabel);
			break;
		    // Four or more labels remain, so three are taken at once and cursor advances by two
		    // here plus one in the loop header.
		    default:
			LabelStyle secondaryLabel = (LabelStyle) initLabels
				.get((String) keyNames.get(cursor + 1));
			cursor++;
			LabelStyle thirdLabel = (LabelStyle) initLabels
				.get((String) keyNames.get(cursor + 1));
			cursor++;
			LinearLayout rowLayout = new LinearLayout(
				this.context);
			android.widget.LinearLayout.LayoutParams rowParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rowLayout.setPadding(10, 5, 10, 5);
			rowLayout.setLayoutParams(rowParams);
			LayoutParams cellParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
			LinearLayout leftCell = createInfoCell(
				currentLabel, cellParams);
			rowLayout.addView(leftCell);
			LinearLayout middleCell = createInfoCell(
				secondaryLabel, cellParams);
			rowLayout.addView(middleCell);
			LinearLayout rightCell = createInfoCell(
				thirdLabel, cellParams);
			rowLayout.addView(rightCell);
			rowView = rowLayout;
		    }
		}
	    }
	    gridContainer.addView(rowView);
	    if (cursor != labelCount - 1) {
		ImageView dividerView = createDividerView(divider);
		gridContainer.addView(dividerView);
	    }
	}
	return gridContainer;
    }

    /**
     * Builds the verification-code block as a vertical box holding one row: a prompt, the code
     * edit and the underlined fetch link, in that left-to-right order. The block is recorded in
     * codeLayout.
     */
    public final View createCodeRow() {
	LinearLayout codeRowView = new LinearLayout(this.context);
	android.widget.LinearLayout.LayoutParams rootParams = new LayoutParams(LayoutParams.MATCH_PARENT,
		LayoutParams.WRAP_CONTENT);
	this.codeLayout = codeRowView;
	rootParams.topMargin = ImageCache.spacing;
	rootParams.leftMargin = 5;
	rootParams.rightMargin = 5;
	codeRowView.setLayoutParams(rootParams);
	codeRowView.setOrientation(LinearLayout.VERTICAL);
	codeRowView.setPadding(10, 5, 10, 5);
	codeRowView.setBackgroundDrawable(this.codeRowBackground);
	LinearLayout messageLayout = new LinearLayout(this.context);
	android.widget.LinearLayout.LayoutParams messageParams = new LayoutParams(LayoutParams.MATCH_PARENT,
		LayoutParams.WRAP_CONTENT);
	messageLayout.setPadding(10, 5, 10, 5);
	messageLayout.setLayoutParams(messageParams);
	messageLayout.setGravity(Gravity.CENTER_VERTICAL);
	TextView messageText = new TextView(this.context);
	messageText.setText("请输入验证码:");
	android.widget.LinearLayout.LayoutParams textParams = new LayoutParams(
		LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	textParams.rightMargin = 6;
	textParams.gravity = Gravity.CENTER_VERTICAL;
	messageText.setLayoutParams(textParams);
	messageText.setTextColor(-8289919);
	messageText.setTextSize(ImageCache.buttonTextSize);
	messageLayout.addView(messageText);
	codeRowView.addView(messageLayout);
	android.widget.LinearLayout.LayoutParams editParams;
	this.codeButton = new TextView(this.context);
	LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	this.codeEdit = new EditText(this.context);
	// Uses the same density rules as the phone edit, except that there is no 40% width case for
	// density 1.5.
	if (AppUtil.density <= 1.0F) {
	    editParams = new LayoutParams(
		    (int) (0.3D * AppUtil.screenWidth), 30);
	} else if (AppUtil.density <= 1.5F) {
	    editParams = new LayoutParams(
		    (int) (0.3D * AppUtil.screenWidth), LayoutParams.WRAP_CONTENT);
	} else {
	    editParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
	editParams.gravity = Gravity.CENTER_VERTICAL;
	this.codeEdit.setLayoutParams(editParams);
	this.codeEdit.setOnKeyListener(this.keyListener);
	this.codeEdit.setOnFocusChangeListener(this.focusListener);
	this.codeEdit.setOnTouchListener(this.touchListener);
	this.codeEdit.setCursorVisible(true);
	this.codeEdit.setFocusableInTouchMode(true);
	this.codeEdit.setBackgroundDrawable(this.editActiveBackground);
	this.codeEdit.setTextSize(ImageCache.buttonTextSize);
	this.codeEdit.setId(2);
	this.codeEdit.setHint("请输入验证码");
	this.codeEdit.setInputType(InputType.TYPE_NULL);
	// Called after setFocusableInTouchMode, so the field starts unable to take focus; touches
	// still reach the touch listener.
	this.codeEdit.setFocusable(false);
	messageLayout.addView(this.codeEdit);
	buttonParams.gravity = Gravity.CENTER_VERTICAL;
	this.codeButton.setLayoutParams(buttonParams);
	this.codeButton.setPadding(15, 1, 1, 1);
	this.codeButton.setText(Html.fromHtml("<u>获取</u>"));
	this.codeButton.setTextSize(ImageCache.buttonTextSize);
	this.codeButton.setTextColor(Color.BLUE);
	// Tapping the fetch link is handled by PhoneSubmitClickListener with this dialog.
	this.codeButton.setOnClickListener(new PhoneSubmitClickListener(this));
	messageLayout.addView(this.codeButton);
	return codeRowView;
    }

    @Override
    public final View styleButton(Button button, View.OnClickListener listener,
	    String text) {
	LinearLayout buttonWrapper = new LinearLayout(this.context);
	this.buttonLayout = buttonWrapper;
	android.widget.LinearLayout.LayoutParams wrapperParams = new LayoutParams(LayoutParams.MATCH_PARENT,
		LayoutParams.WRAP_CONTENT);
	wrapperParams.leftMargin = 10;
	wrapperParams.rightMargin = 10;
	wrapperParams.topMargin = ImageCache.marginHorizontal;
	buttonWrapper.setOrientation(LinearLayout.VERTICAL);
	wrapperParams.gravity = Gravity.CENTER_HORIZONTAL;
	buttonWrapper.setLayoutParams(wrapperParams);
	button.setGravity(Gravity.CENTER);
	button.setPadding(0, 8, 0, 12);
	button.setText(text);
	// The size scales with density.
	button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ImageCache.backIconId);
	button.setTextColor(Color.WHITE);
	android.widget.LinearLayout.LayoutParams buttonParams;
	// When already purchased, the passed text is replaced and the inherited
	// confirmButtonBackground is used. In the other case the button gets pressedBackground and
	// this method sets no click listener.
	if (this.alreadyPurchased) {
	    button.setBackgroundDrawable(this.confirmButtonBackground);
	    button.setOnClickListener(listener);
	    button.setText("继续使用");
	    button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ImageCache.backIconId);
	} else {
	    button.setBackgroundDrawable(this.pressedBackground);
	}
	if (this.alreadyPurchased) {
	    // Only already-purchased buttons get the touch listener built with this dialog.
	    button.setOnTouchListener(new TouchBackgroundListener(this));
	}
	// Height by density: 40 pixels below 1.0, wrap at exactly 1.0, 80 between 1.0 and 2.0, and 130
	// at 2.0 or above. In debug mode the width is 60% of the screen, for example 432 on a 720-wide
	// screen; otherwise it matches the parent.
	if (AppUtil.density < 1.0F) {
	    if (ImageCache.debugMode) {
		buttonParams = new LayoutParams(
			(int) (0.6D * AppUtil.screenWidth), 40);
	    } else {
		buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, 40);
	    }
	} else if (AppUtil.density == 1.0F) {
	    if (ImageCache.debugMode) {
		buttonParams = new LayoutParams(
			(int) (0.6D * AppUtil.screenWidth), LayoutParams.WRAP_CONTENT);
	    } else {
		buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	    }
	} else if ((AppUtil.density > 1.0F) && (AppUtil.density < 2.0F)) {
	    if (ImageCache.debugMode) {
		buttonParams = new LayoutParams(
			(int) (0.6D * AppUtil.screenWidth), 80);
	    } else {
		buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, 80);
	    }
	} else {
	    if (ImageCache.debugMode) {
		buttonParams = new LayoutParams(
			(int) (0.6D * AppUtil.screenWidth), 130);
	    } else {
		buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, 130);
	    }
	}
	buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
	button.setLayoutParams(buttonParams);
	buttonWrapper.addView(button);
	return buttonWrapper;
    }

    @Override
    public final void dismiss() {
	super.dismiss();
    }

    @Override
    protected final void onStop() {
	super.onStop();
    }

    @Override
    public final void show() {
	// sizeWindow is inherited and runs before any views are created.
	sizeWindow();
	Bitmap bitmap = null;
	// Each background is loaded only while its field is null, so later show() calls reuse the
	// drawables already built. A missing bitmap leaves the field null, and the views then get no
	// background.
	if (this.editBackground == null) {
	    bitmap = ImageCache.loadBitmap(this.context,
		    "mmiap/image/vertical/editbg.9.png");
	    if (bitmap != null) {
		byte[] chunk = bitmap.getNinePatchChunk();
		NinePatch.isNinePatchChunk(chunk);
		this.editBackground = new NinePatchDrawable(bitmap,
			chunk, new Rect(), null);
	    }
	}
	if (this.editActiveBackground == null) {
	    bitmap = ImageCache.loadBitmap(this.context,
		    "mmiap/image/vertical/editbg_a.9.png");
	    if (bitmap != null) {
		byte[] chunk = bitmap.getNinePatchChunk();
		NinePatch.isNinePatchChunk(chunk);
		this.editActiveBackground = new NinePatchDrawable(bitmap,
			chunk, new Rect(), null);
	    }
	}
	// The same infobg.9.png is decoded into separate NinePatchDrawable objects, one for each field
	// that uses it.
	if (this.codeRowBackground == null) {
	    bitmap = ImageCache.loadBitmap(this.context,
		    "mmiap/image/vertical/infobg.9.png");
	    if (bitmap != null) {
		byte[] chunk = bitmap.getNinePatchChunk();
		NinePatch.isNinePatchChunk(chunk);
		this.codeRowBackground = new NinePatchDrawable(bitmap,
			chunk, new Rect(), null);
	    }
	}
	if (this.phoneRowBackground == null) {
	    bitmap = ImageCache.loadBitmap(this.context,
		    "mmiap/image/vertical/infobg.9.png");
	    if (bitmap != null) {
		byte[] chunk = bitmap.getNinePatchChunk();
		NinePatch.isNinePatchChunk(chunk);
		this.phoneRowBackground = new NinePatchDrawable(bitmap,
			chunk, new Rect(), null);
	    }
	}
	if (this.spareBackground == null) {
	    bitmap = ImageCache.loadBitmap(this.context,
		    "mmiap/image/vertical/infobg.9.png");
	    if (bitmap != null) {
		byte[] chunk = bitmap.getNinePatchChunk();
		NinePatch.isNinePatchChunk(chunk);
		this.spareBackground = new NinePatchDrawable(bitmap,
			chunk, new Rect(), null);
	    }
	}
	if (this.infoBackground == null) {
	    bitmap = ImageCache.loadBitmap(this.context,
		    "mmiap/image/vertical/infobg.9.png");
	    if (bitmap != null) {
		byte[] chunk = bitmap.getNinePatchChunk();
		NinePatch.isNinePatchChunk(chunk);
		this.infoBackground = new NinePatchDrawable(bitmap,
			chunk, new Rect(), null);
	    }
	}
	// Unlike the nine-patch fields, this rounded background is rebuilt on every show(), using the
	// inherited sizeUnit for all four corners.
	this.scrollBackground = createRoundRect(sizeUnit, sizeUnit, sizeUnit, sizeUnit, -2828840);
	if (this.panelBackground == null) {
	    bitmap = ImageCache.loadBitmap(this.context,
		    "mmiap/image/vertical/infobg.9.png");
	    if (bitmap != null) {
		byte[] chunk = bitmap.getNinePatchChunk();
		NinePatch.isNinePatchChunk(chunk);
		this.panelBackground = new NinePatchDrawable(bitmap,
			chunk, new Rect(), null);
	    }
	}
	if (this.pressedBackground == null) {
	    bitmap = ImageCache.loadBitmap(
		    this.context,
		    "mmiap/image/vertical/get_verificationcode_press.9.png");
	    if (bitmap != null) {
		byte[] chunk = bitmap.getNinePatchChunk();
		NinePatch.isNinePatchChunk(chunk);
		this.pressedBackground = new NinePatchDrawable(bitmap,
			chunk, new Rect(), null);
	    }
	}
	// Picks between the grid-based layout with a type-code header and the list-based layout with a
	// fixed header.
	this.useScroll = Boolean.valueOf(ImageCache.debugMode);
	ScrollView contentView;
	if (this.useScroll.booleanValue()) {
	    this.rootLayout = new LinearLayout(this.context);
	    LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	    rootLayout.setOrientation(LinearLayout.VERTICAL);
	    rootLayout.setLayoutParams(rootParams);
	    String typeCode = AppUtil.getTypeCode();
	    int chooseNum;
	    // Only the first three characters of a non-blank type code are compared. "101" gives 1,
	    // "110" gives 0, "111" gives 2, and anything else or a blank code gives -1. Only the value
	    // 1 changes the header.
	    if ((typeCode != null) && (typeCode.trim().length() > 0)) {
		String codePrefix = typeCode.substring(0, 3);
		if (codePrefix.equals("101")) {
		    chooseNum = 1;
		} else if (codePrefix.equals("110")) {
		    chooseNum = 0;
		} else if (codePrefix.equals("111")) {
		    chooseNum = 2;
		} else {
		    chooseNum = -1;
		}
	    } else {
		chooseNum = -1;
	    }
	    // The "101" prefix gets a back-button bar instead of logo and title bar.
	    if (1 != chooseNum) {
		this.rootLayout.addView(createLogoView(this.context));
		this.rootLayout.addView(createTitleBar(
			this.context, this.titleClickListener));
	    } else {
		this.rootLayout.addView(createBackButtonBar(
			this.context, this.titleClickListener));
	    }
	    // The grid layout is used only in this branch; the other branch uses createProductList.
	    this.infoView = createProductGrid();
	    this.rootLayout.addView(this.infoView);
	    this.rootLayout.addView(createPhoneRow());
	    // Either the bought message or the code row is added, never both, so codeEdit and
	    // codeLayout are only placed on screen when alreadyPurchased is false.
	    if (alreadyPurchased) {
		this.rootLayout.addView(createAlreadyBoughtView());
	    } else {
		this.rootLayout.addView(createCodeRow());
	    }
	    this.rootLayout.addView(styleButton(this.confirmButton, this.confirmClickListener, "确 认"));
	    // The notice text must be stored before createNoticeView runs, because that method reads
	    // it back through AppUtil.getNoticeText.
	    AppUtil.setNoticeText("欢迎您使用中国移动手机话费支付功能，支付成功后系统会向您发送提示短信，请注意查收.");
	    AppUtil.setNoticeUrl(this.orderInfo.resultMsg);
	    if ("欢迎您使用中国移动手机话费支付功能，支付成功后系统会向您发送提示短信，请注意查收."
                 .trim().length()== 0){
	    }else {
		// resultMsg is passed as the link, so a non-blank resultMsg turns the notice into a
		// tappable link.
		this.rootLayout.addView(createNoticeView(this.orderInfo.resultMsg));
	    }
	    this.footerView = createFooter(this.context);
	    this.rootLayout.addView(this.footerView);
	    rootParams = new LinearLayout.LayoutParams(
		    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	    this.scrollView = new ScrollView(this.context);
	    this.scrollView.setLayoutParams(rootParams);
	    // setFillViewport lets the content stretch to the ScrollView's height when it is shorter
	    // than the screen.
	    this.scrollView.setFillViewport(true);
	    this.scrollView.setBackgroundDrawable(this.scrollBackground);
	    this.scrollView.addView(this.rootLayout);
	    contentView = this.scrollView;
	} else {
	    this.rootLayout = new LinearLayout(this.context);
	    LayoutParams rootParams = new LayoutParams(
		    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    this.rootLayout.setOrientation(LinearLayout.VERTICAL);
	    this.rootLayout.setLayoutParams(rootParams);
	    this.rootLayout.addView(createLogoView(this.context));
	    this.rootLayout.addView(createTitleBar(this.context,
		    this.titleClickListener));
	    this.infoView = createProductList();
	    this.rootLayout.addView(this.infoView);
	    this.rootLayout.addView(createPhoneRow());
	    if (this.alreadyPurchased) {
		this.rootLayout.addView(createAlreadyBoughtView());
	    }else{
	    this.rootLayout.addView(createCodeRow());
	    }
	    this.rootLayout.addView(styleButton(this.confirmButton, this.confirmClickListener, "确 认"));
	    AppUtil.setNoticeText("欢迎您使用中国移动手机话费支付功能，支付成功后系统会向您发送提示短信，请注意查收.");
	    if ("欢迎您使用中国移动手机话费支付功能，支付成功后系统会向您发送提示短信，请注意查收.".trim().length()==0){
	    }else {
		this.rootLayout.addView(createNoticeView(this.orderInfo.resultMsg));
	    }
	    this.footerView = createFooter(this.context);
	    this.rootLayout.addView(this.footerView);
	    LayoutParams rootSize = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	    this.scrollView = new ScrollView(this.context);
	    this.scrollView.setLayoutParams(rootSize);
	    this.scrollView.setFillViewport(true);
	    this.scrollView.setBackgroundDrawable(this.scrollBackground);
	    this.scrollView.addView(this.rootLayout);
	    contentView = this.scrollView;
	}
	// The content is set just before super.show(), after every builder has filled its fields.
	setContentView(contentView);
	// With cancelling off, the back key does not dismiss the dialog. The title bar's
	// PhonePayCancelListener is the exit built here.
	setCancelable(false);
	super.show();
    }
}
