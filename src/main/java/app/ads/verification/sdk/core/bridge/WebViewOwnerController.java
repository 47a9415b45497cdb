package app.ads.verification.sdk.core.bridge;

import android.webkit.WebView;

import app.webbridge.view.WebViewController;

/**
 * The controller of a session whose page is in the caller's web view.
 */
public class WebViewOwnerController extends WebViewController {
    public WebViewOwnerController(WebView webView) {
        super();
        // The holder is weak, so the caller must keep its view alive.
        attachView(webView);
    }
}
