/*
 * Keeps link navigation inside the WebView: it loads each requested URL itself and returns true,
 * so no other app handles the link.
 */
package app.ui.listener;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrator.music.fb.ui.WebViewActivity;

public class UrlOverrideWebViewClient extends WebViewClient {

    public UrlOverrideWebViewClient(WebViewActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
