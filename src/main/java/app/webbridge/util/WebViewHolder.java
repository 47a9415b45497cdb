package app.webbridge.util;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * A weak reference to the web view that a controller sends to.
 */
public final class WebViewHolder extends WeakReference<WebView> {
    /**
     * get() returns null after the view is collected, so senders must check it.
     */
    public WebViewHolder(WebView webView) {
        super(webView);
    }
}
