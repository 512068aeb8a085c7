/*
 * Builds a RelativeLayout that fills its parent with an indeterminate ProgressBar centred in it;
 * LoadingDialog adds rootView as its content.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

public final class LoadingView{

    private Context context;
    View rootView;
    public LoadingView(Context context){
        this.context = context;

        RelativeLayout rl = new RelativeLayout(this.context);
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        rl.setLayoutParams(lp);
        ProgressBar pb = new ProgressBar(this.context);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT keeps the wrap-content spinner in the middle whatever the dialog's
        // size.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        pb.setLayoutParams(lp);
        rl.addView(pb);
        rootView = rl;
    }

}
