/*
 * Logs each WebView loading progress value under the WebViewLayout tag, then defers to the default
 * WebChromeClient; the owner reference is kept but not read here.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ProgressChromeClient extends WebChromeClient {
    final WebViewDialog owner;

    ProgressChromeClient(WebViewDialog webViewDialog) {
        owner = webViewDialog;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Logger2.log("WebViewLayout", "progress =" + newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
