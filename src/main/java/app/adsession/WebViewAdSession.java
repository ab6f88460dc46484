package app.adsession;

import android.webkit.WebView;

/**
 * An ad session that drives an existing {@link WebView}, enabling JavaScript on it if needed.
 */
public class WebViewAdSession extends AdSessionBase {

    /**
     * A null WebView is accepted and attached as is; JavaScript is switched on only when it is
     * off.
     */
    public WebViewAdSession(WebView webView) {
        if (webView != null) {
            if (!webView.getSettings().getJavaScriptEnabled()) {
                webView.getSettings().setJavaScriptEnabled(true);
            }
        }
        attachWebView(webView);
    }

}
