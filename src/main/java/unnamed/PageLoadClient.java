/*
 * Page-load callbacks for a WebViewDialog's WebView that keep navigation inside it and show a
 * spinner while a page loads, using the dialog's progressBar field to record whether one is shown.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

final class PageLoadClient extends WebViewClient {

    final WebViewDialog owner;

    final RelativeLayout.LayoutParams progressParams;

    PageLoadClient(WebViewDialog aOwner, RelativeLayout.LayoutParams params) {
        owner = aOwner;
        this.progressParams = params;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every navigation is loaded in the owner's webView and reported as handled, so the
        // WebView does not pass the URL elsewhere.
        owner.webView.loadUrl(url);
        return true;

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // show a spinner
        if (owner.progressBar == null) {
            // A spinner is added only when none is shown, so repeated page starts such as
            // redirects do not stack spinners; progressParams centres it.
            owner.progressBar = new ProgressBar(owner.context);
            owner.rootLayout.addView(owner.progressBar, progressParams);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger2.log("WebViewLayout", "Finished loading URL: " + url);
        owner.rootLayout.removeView(owner.progressBar);
        // Nulling the field lets the next page start add a new spinner.
        owner.progressBar = null;
    }

}
