/*
 * A full-screen, titleless, semi-transparent dialog that shows LoadingView's centred spinner and
 * cannot be cancelled. It must be created with an Activity context.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

public final class LoadingDialog extends Dialog {
    private int windowType;
    private LoadingView loadingView;
    private LinearLayout contentLayout;
    private Context context;

    public LoadingDialog(Context context) {
        super(context, android.R.style.Theme);
        this.windowType = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        this.context = context;

        // The cast fails for a context that is not an Activity; the owner set here is what
        // dismiss() compares against.
        setOwnerActivity((Activity)context);

        // requestFeature has to come before any content is set, and the content is only set later,
        // in show().
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // An alpha of 0.8 makes the whole dialog window 80% opaque.
        attrs.alpha = 0.8F;
        getWindow().setAttributes(attrs);
    }


    public void dismiss() {
        // Dismissal only goes ahead while the owner activity is still the constructor's context.
        if (getOwnerActivity() == context){
            super.dismiss();
        }

    }

    public void show() {
        // The content is rebuilt on every show(), so each showing gets a fresh spinner view.
        contentLayout = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(lp);

        loadingView = new LoadingView(context);

        contentLayout.addView(loadingView.rootView);

        setContentView(contentLayout);
        setCancelable(false);
        super.show();

    }
}
