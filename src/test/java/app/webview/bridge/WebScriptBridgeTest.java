package app.webview.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebScriptBridgeTest {
    private final WebScriptBridge bridge = WebScriptBridge.getInstance();
    private final WebView webView = new WebView(RuntimeEnvironment.getApplication());

    @Test
    public void aCallJoinsItsArgumentsWithNullsEmptyStringsQuotedAndJsonAsText() throws Exception {
        JSONObject data = new JSONObject().put("k", 1);
        // The null argument becomes an empty quoted string, and the JSON goes in as its text, in
        // argument order.
        bridge.invokeWithDataPair(webView, "event", null, data);
        String script = shadowOf(webView).getLastLoadedUrl();
        int event = script.indexOf("\"event\"");
        int empty = script.indexOf("\"\"", event);
        int json = script.indexOf(data.toString(), empty);
        assertTrue(event >= 0 && empty > event && json > empty);

        // invokeWithData turns a null into no argument, not into an empty string.
        bridge.invokeWithData(webView, "event", null);
        assertFalse(shadowOf(webView).getLastLoadedUrl().contains("\"\""));
    }

    @Test
    public void withoutAWebViewNothingIsLoadedAndTheMethodIsLogged() {
        ShadowLog.clear();
        // With no web view nothing loads, and exactly one log line is written.
        bridge.invoke(null);
        assertEquals(1, ShadowLog.getLogs().size());
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void runJavascriptRefusesAMissingViewOrScriptAndDispatchEventAMissingTag() {
        assertFalse(bridge.runJavascript(null, "go()"));
        assertFalse(bridge.runJavascript(webView, ""));
        // A null tag dispatches nothing.
        bridge.dispatchEvent(webView, null);
        assertNull(shadowOf(webView).getLastLoadedUrl());
        assertTrue(bridge.runJavascript(webView, "go()"));
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("go()"));
        bridge.dispatchEvent(webView, "https://example.com/check.js");
        // Dispatching a tag loads a new script after the earlier one.
        assertFalse(shadowOf(webView).getLastLoadedUrl().endsWith("go()"));
    }
}
