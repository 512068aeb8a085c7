/*
 * Builds the parts of a dialog: a header background with rounded top corners, a title bar, a logo
 * bar with a back image, a footer row of captions, and styled confirm buttons. The constructor
 * must run first. It picks the corner radius from AppUtil.density and loads the shared images
 * through ImageCache into fields that the builder methods read later. Each builder returns a new
 * layout that the caller adds to its own view tree. styleButton also attaches a
 * ButtonPressListener, which reads the two confirm backgrounds back from this dialog to swap them
 * on touch. sizeWindow sets the window's size and vertical offset from the default display.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BillingDialog extends Dialog
{

    /**
     * The theme id i goes straight to Dialog, and paymentInfo is kept in product, whose appId
     * later picks the title text. If an image fails to load, its field stays null, and any view
     * built from it shows no image or background.
     */
    public BillingDialog(Context context1, int i, DialogCallback paymentInfo){
        super(context1, i);
        sizeUnit = 20;
        context = context1;
        // A density above 1.5 gives a 20 px corner radius, and anything up to and including 1.5
        // gives 10. For example, 2.0 gives 20 and 1.5 gives 10.
        if(AppUtil.density > 1.5F)
            sizeUnit = 20;
        else
            sizeUnit = 10;
        // Only the two top corners are rounded, by sizeUnit on both axes, and the bottom corners
        // stay square. This one Drawable instance is set as the background of every logo view
        // built by this dialog.
        roundedBackground = createRoundRect(sizeUnit, sizeUnit, 0.0F, 0.0F, -16753492);
        if(confirmButtonBackground == null)
        {
            Bitmap bitmap = ImageCache.loadBitmap(context, "mmiap/image/vertical/button1_Confirm.9.png");
            if(bitmap != null)
            {
                // The chunk embedded in a .9.png holds its stretch regions, and passing it to
                // NinePatchDrawable lets the image stretch to any button size. The empty Rect
                // gives zero padding.
                byte abyte0[] = bitmap.getNinePatchChunk();
                NinePatch.isNinePatchChunk(abyte0);
                confirmButtonBackground = new NinePatchDrawable(bitmap, abyte0, new Rect(), null);
            }
        }
        if(confirmPressBackground == null)
        {
            // This is the pressed-state partner of the image above; ButtonPressListener switches
            // between the two.
            Bitmap bitmap1 = ImageCache.loadBitmap(context, "mmiap/image/vertical/button1_Confirm_Press.9.png");
            if(bitmap1 != null)
            {
                byte abyte1[] = bitmap1.getNinePatchChunk();
                NinePatch.isNinePatchChunk(abyte1);
                confirmPressBackground = new NinePatchDrawable(bitmap1, abyte1, new Rect(), null);
            }
        }
        if(titleBackground == null)
        {
            Bitmap bitmap2 = ImageCache.loadBitmap(context, "mmiap/image/vertical/title2_bg.png");
            if(bitmap2 != null)
                titleBackground = new BitmapDrawable(bitmap2);
        }
        if(backButtonImage == null)
            backButtonImage = ImageCache.loadBitmap(context, "mmiap/image/vertical/top_button_back.png");
        if(backPressImage == null)
            backPressImage = ImageCache.loadBitmap(context, "mmiap/image/vertical/button_back_Press.png");
        if(finishButtonImage == null)
            finishButtonImage = ImageCache.loadBitmap(context, "mmiap/image/vertical/button_finishbilling.png");
        if(logoImage == null)
            logoImage = ImageCache.getBitmap("mmiap/image/vertical/logo2.png");
        if(topBackImage == null)
            topBackImage = ImageCache.loadBitmap(context, "mmiap/image/vertical/top_button_back.png");
        product = paymentInfo;
    }
    
    //返回带有圆角的Shape
    protected static Drawable createRoundRect(float f, float f1, float f2, float f3, int i)
    {
        // Fills the eight outer radii that RoundRectShape expects, as x and y pairs per corner in
        // the order top-left, top-right, bottom-right, bottom-left, so f to f3 each round one
        // corner evenly. With no inner rectangle the shape is solid and painted in colour i. For
        // example, (20, 20, 0, 0, c) gives a tab with rounded top corners and a square bottom.
        float af[] = new float[8];
        af[0] = f;
        af[1] = f;
        af[2] = f1;
        af[3] = f1;
        af[4] = f2;
        af[5] = f2;
        af[6] = f3;
        af[7] = f3;
        ShapeDrawable shapedrawable = new ShapeDrawable(new RoundRectShape(af, null, null));
        shapedrawable.getPaint().setColor(i);
        return shapedrawable;
    }


    /**
     * Static, so it needs no dialog state. It builds a horizontal row of two centred captions
     * sized by ImageCache.captionTextSize, the first black and the second in another colour,
     * inside a parent-filling RelativeLayout with 10 px of bottom padding.
     */
    public static View createFooter(Context context)
    {
        RelativeLayout relativelayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        LinearLayout linearlayout;
        TextView textview;
        TextView textview1;
      
        relativelayout.setLayoutParams(layoutparams);
        relativelayout.setPadding(0, 0, 0, 10);
        linearlayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutparams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 5 px margin under the row plus the parent's 10 px padding keeps the captions 15 px
        // above the bottom edge.
        layoutparams3.bottomMargin = 5;
        linearlayout.setOrientation(LinearLayout.HORIZONTAL);
        linearlayout.setLayoutParams(layoutparams3);
        linearlayout.setGravity(Gravity.CENTER_HORIZONTAL);
        textview = new TextView(context);
        LinearLayout.LayoutParams layoutparams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutparams4.leftMargin = 5;
        layoutparams4.gravity = Gravity.CENTER;
        android.widget.LinearLayout.LayoutParams layoutparams5 = layoutparams4;
        textview.setGravity(Gravity.CENTER);
        textview.setTextColor(Color.BLACK);
        textview.setLayoutParams(layoutparams5);
        textview.setTextSize(ImageCache.captionTextSize);
        textview.setText("\u7248\u6743\u6240\u6709 \u4E2D\u56FD\u79FB\u52A8");
        linearlayout.addView(textview);
        textview1 = new TextView(context);
        LinearLayout.LayoutParams layoutparams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutparams6.leftMargin = 5;
        layoutparams6.gravity = Gravity.CENTER;
        textview1.setGravity(Gravity.CENTER);
        textview1.setTextColor(-8289919);
        textview1.setLayoutParams(layoutparams5);
        textview1.setTextSize(ImageCache.captionTextSize);
        textview1.setText(" MM-IAP v2.4");
        linearlayout.addView(textview1);
        RelativeLayout.LayoutParams layoutparams8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The text row sits at the bottom edge.
        layoutparams8.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativelayout.addView(linearlayout, layoutparams8);
        return relativelayout;
    }

    /**
     * Below density 1.0 the logo height is fixed at 50 px; otherwise it wraps the image.
     * CENTER_INSIDE scales the bitmap down to fit without cropping. The bitmap is loaded through
     * the dialog's own context, while the view itself uses the context passed in.
     */
    public final View createLogoView(Context context)
    {
        ImageView imageview = new ImageView(context);
        imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        if(AppUtil.density < 1.0F)
        {
            imageview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
        } else
        {
            imageview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        imageview.setImageBitmap(ImageCache.loadAssetBitmap(this.context, "mmiap/image/vertical/logo1.png"));
        imageview.setBackgroundDrawable(roundedBackground);
        return imageview;
    }

    /**
     * Stacks two images in a RelativeLayout. The logo is stretched to full width over the rounded
     * background, and the back image lies on top of it at the left edge, vertically centred and
     * padded 5 px from the left. Only the back image receives onclicklistener.
     */
    public final View createBackButtonBar(Context context, android.view.View.OnClickListener onclicklistener)
    {
        RelativeLayout relativelayout = new RelativeLayout(context);
        android.widget.ImageView.ScaleType scaletype = android.widget.ImageView.ScaleType.CENTER_INSIDE;
        android.widget.RelativeLayout.LayoutParams layoutparams1;
        ImageView imageview1;
        ImageView imageview2;
       
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        
        ImageView imageview = new ImageView(context);
        LinearLayout.LayoutParams layoutparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageview.setScaleType(scaletype);
        imageview.setLayoutParams(layoutparams2);
        imageview.setImageBitmap(ImageCache.loadAssetBitmap(this.context, "mmiap/image/vertical/logo1.png"));
        imageview.setBackgroundDrawable(roundedBackground);
        // The logo is added first, so the back image added after it draws over it; neither child
        // has alignment rules that would separate them horizontally.
        relativelayout.addView(imageview);
        imageview1 = new ImageView(context);
        layoutparams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutparams1.addRule(RelativeLayout.CENTER_VERTICAL);
        imageview2 = imageview1;
        imageview2.setScaleType(scaletype);
        imageview2.setBackgroundColor(Color.TRANSPARENT);
        imageview2.setImageBitmap(topBackImage);
        imageview2.setPadding(5, 0, 0, 0);
        imageview2.setOnClickListener(onclicklistener);
        relativelayout.addView(imageview2, layoutparams1);
        return relativelayout;
    }

    /**
     * Wraps the button in a vertical LinearLayout. The button's size depends on density and on
     * ImageCache.debugMode.
     */
    public View styleButton(Button button, android.view.View.OnClickListener onclicklistener, String s)
    {
        
        // These margins belong to the wrapper layout, and the button gets its own params below. So
        // the 10 px side margins and the ImageCache.marginHorizontal top margin frame the whole
        // button block.
        LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);//第二个LinearLayout的
        layoutparams1.leftMargin = 10;
        layoutparams1.rightMargin = 10;
        layoutparams1.topMargin = ImageCache.marginHorizontal;
        LinearLayout linearlayout;
        android.widget.LinearLayout.LayoutParams layoutparams2;
        android.widget.LinearLayout.LayoutParams layoutparams3;
       
        linearlayout = new LinearLayout(context);
        linearlayout.setOrientation(android.widget.LinearLayout.VERTICAL);
        layoutparams2 = layoutparams1;
        layoutparams2.gravity = Gravity.CENTER_HORIZONTAL;
        layoutparams3 = layoutparams2;
        linearlayout.setLayoutParams(layoutparams3);
        button.setGravity(Gravity.CENTER);
        // On touch this only swaps the background. The listener returns false, so the tap still
        // reaches onclicklistener.
        button.setOnTouchListener(new ButtonPressListener(this));
        // The height depends on density: below 1.0 it is 40 px, exactly 1.0 wraps the image,
        // between 1.0 and 2.0 it is 80, and 2.0 or more is 130. In debug mode the width is 60% of
        // AppUtil.screenWidth instead of the full width. For example, a 720 px screen at density
        // 2.0 gives a button 432 by 130.
        if(AppUtil.density < 1.0F)
        {
            if(ImageCache.debugMode)
            {
                layoutparams3 = new LinearLayout.LayoutParams((int)(AppUtil.screenWidth * 0.6), 40);
            } else
            {
                layoutparams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 40);
            }
        } else
        if(AppUtil.density == 1.0F)
        {
            if(ImageCache.debugMode)
            {
                layoutparams3 = new LinearLayout.LayoutParams((int)(AppUtil.screenWidth * 0.6), LinearLayout.LayoutParams.WRAP_CONTENT);
            } else
            {
                layoutparams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        } else
        if(AppUtil.density > 1.0F && AppUtil.density < 2.0F)
        {
            if(ImageCache.debugMode)
            {
                layoutparams3 = new LinearLayout.LayoutParams((int)(AppUtil.screenWidth * 0.6), 80);
            } else
            {
                layoutparams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 80);
            }
        } else
        if(ImageCache.debugMode)
        {
            layoutparams3 = new LinearLayout.LayoutParams((int)(AppUtil.screenWidth * 0.6), 130);
        } else
        {
            layoutparams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 130);
        }
        layoutparams3.gravity = Gravity.CENTER_HORIZONTAL;
        button.setGravity(Gravity.CENTER);
        // With 8 px of padding on top and 12 px below, the label sits 2 px above the vertical
        // centre.
        button.setPadding(0, 8, 0, 12);
        button.setText(s);
        // The size scales with density.
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ImageCache.backIconId);
        button.setTextColor(Color.WHITE);
        button.setLayoutParams(layoutparams3);
        // The normal background is set first. ButtonPressListener replaces it with the pressed one
        // while a finger is down.
        button.setBackgroundDrawable(confirmButtonBackground);
        button.setOnClickListener(onclicklistener);
        linearlayout.addView(button);
        return linearlayout;
    }

    /**
     * Builds a bar over the title background with the back image at the left, vertically centred,
     * and with the logo and a one-line title centred in the bar. The back image shown is
     * backPressImage, and tapping it calls onclicklistener. Below density 1.0 the bar is fixed at
     * 30 px high; otherwise it wraps its content.
     */
    public final View createTitleBar(Context context, android.view.View.OnClickListener onclicklistener)
    {
        RelativeLayout relativelayout = new RelativeLayout(context);
        android.view.ViewGroup.LayoutParams layoutparams;
        if(AppUtil.density < 1.0F)
        {
            layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 30);
        } else
        {
            layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        // The top and bottom padding come from ImageCache, so the bar's wrapped height is the
        // tallest child plus both paddings.
        relativelayout.setPadding(0, ImageCache.paddingTop, 0, ImageCache.paddingBottom);
        relativelayout.setLayoutParams(layoutparams);
        ImageCache.loadBitmap(context, "mmiap/image/vertical/title2_bg.png");
        relativelayout.setBackgroundDrawable(titleBackground);
        ImageView imageview = new ImageView(context);
        android.widget.RelativeLayout.LayoutParams layoutparams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutparams4.addRule(RelativeLayout.CENTER_VERTICAL);
        imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        imageview.setBackgroundColor(Color.TRANSPARENT);
        imageview.setImageBitmap(backPressImage);
        imageview.setPadding(5, 0, 0, 0);
        imageview.setOnClickListener(onclicklistener);
        relativelayout.addView(imageview, layoutparams4);
        LinearLayout linearlayout = new LinearLayout(this.context);
        RelativeLayout.LayoutParams layoutparams6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centres the logo and title within the bar.
        layoutparams6.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearlayout.setOrientation(LinearLayout.HORIZONTAL);
        // The logo is optional; without it, only the title is centred.
        if(logoImage != null)
        {
            ImageView imageview1 = new ImageView(this.context);
            layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            imageview1.setLayoutParams(layoutparams);
            imageview1.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
            imageview1.setBackgroundColor(Color.TRANSPARENT);
            imageview1.setImageBitmap(logoImage);
            linearlayout.addView(imageview1);
        }
        TextView textview = new TextView(this.context);
        layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        textview.setLayoutParams(layoutparams);
        textview.setGravity(Gravity.CENTER);
        // Any appId other than "100000000000" gets the plain title. That exact value gets the same
        // title followed by a bracketed note.
        if(!product.appId.equals("100000000000"))
        {
            textview.setText("\u624B\u673A\u8BDD\u8D39\u652F\u4ED8");
        } else
        {
            textview.setText("\u624B\u673A\u8BDD\u8D39\u652F\u4ED8(\u81EA\u6D4B\u8BD5)");
        }
        textview.setTextColor(Color.BLACK);
        textview.setSingleLine(true);
        textview.setTextSize(ImageCache.headerTextSize);
        linearlayout.addView(textview);
        relativelayout.addView(linearlayout, layoutparams6);
        TextView textview1 = new TextView(context);
        textview1.setLayoutParams(new LinearLayout.LayoutParams(0, 0, 1.0F));
        textview1.setBackgroundColor(Color.TRANSPARENT);
        relativelayout.addView(textview1);
        return relativelayout;
    }
    
    /**
     * Works from the default display's full size, and each product is cut to an int. For a 720 by
     * 1280 display, the window becomes 684 wide and 1190 high, with y = 25.
     */
    protected final void sizeWindow()
    {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams layoutparams = getWindow().getAttributes();
        layoutparams.height = (int)(0.93000000000000005D * (double)display.getHeight());
        layoutparams.width = (int)(0.94999999999999996D * (double)display.getWidth());
        layoutparams.y = (int)(0.02D * (double)display.getHeight());
        getWindow().setAttributes(layoutparams);
        // y then shifts the window down from the centre.
        getWindow().setGravity(Gravity.CENTER);
    }
    
    @Override
    public void dismiss(){
        super.dismiss();
    }

    /**
     * Shared by the logo views, which draw it with rounded top corners and square bottom corners.
     */
    protected Drawable roundedBackground;
    protected Drawable confirmButtonBackground;
    protected Drawable confirmPressBackground;
    /**
     * The corner radius in px for roundedBackground: 20 above density 1.5, otherwise 10.
     */
    protected int sizeUnit;
    protected Bitmap backButtonImage;
    protected Bitmap finishButtonImage;
    /**
     * The dialog's own context, used to load images even when a builder method is given a
     * different context.
     */
    private Context context;
    private Drawable titleBackground;
    private Bitmap backPressImage;
    private Bitmap logoImage;
    private Bitmap topBackImage;
    /**
     * Holds the callback passed to the constructor; its appId picks the title text.
     */
    public DialogCallback product;
}
