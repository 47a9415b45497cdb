package app.ads.verification.sdk.core.bridge;

import android.webkit.WebView;

import java.util.List;

import app.ads.session.WebResource;
import app.webbridge.bridge.AppHost;
import app.webbridge.view.WebViewController;
import app.webview.bridge.WebScriptBridge;

/**
 * The controller of a session that has resources and no web view: it makes its own web view, runs
 * the custom data in it and loads each resource there.
 */
public class ResourceOwnerController extends WebViewController {
    /**
     * Each resource is dispatched in list order. An empty list sends no events.
     */
    private final List<WebResource> resources;
    private final String customData;
    // The holder is weak, so this keeps the view that the controller made alive.
    private WebView webView;

    public ResourceOwnerController(List<WebResource> resources, String customData) {
        super();
        this.resources = resources;
        this.customData = customData;
    }

    @Override
    public void onDetach() {
        // The view is built here with the context AppHost keeps, so AppHost.init must have run
        // before this.
        webView = new WebView(AppHost.getInstance().getContext());
        // Without JavaScript enabled, neither the custom data nor the resource events run in the
        // view.
        webView.getSettings().setJavaScriptEnabled(true);
        attachView(webView);
        // The order is fixed: the custom data runs first, then one event per resource.
        WebScriptBridge.getInstance().runJavascript(webView, customData);
        for (WebResource resource : resources) {
            // Each resource goes to the page as the external form of its URL.
            WebScriptBridge.getInstance().dispatchEvent(webView, resource.getUrl().toExternalForm());
        }
    }
}
