/*
 * Holds one WebView and pushes session, configuration, volume, visibility and event messages into
 * it. Each send method first gets an invoker object from Dispatcher, then passes it the current
 * WebView, which may be null when no view is attached. A threshold read in init and a three-valued
 * state decide whether score-based events fire: sendEventIfAbove marks the view VISIBLE, while
 * sendStateEvent fires only on the move to FULLY_VISIBLE. sendReport builds a JSON report from a
 * session and its context before sending it.
 */
package app.webbridge.view;

import android.content.Context;
import android.webkit.WebView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads.session.KeyValuePair;
import app.ads.session.OwnerType;
import app.ads.session.WebAdSession;
import app.ads.session.WebResource;
import app.ads.session.AdSessionContext;
import app.ads.session.SessionTracker;
import app.ads.session.TransitionSpec;
import app.transition.animator.AnimatorWrapper;
import app.webbridge.bridge.ScriptInvoker;
import app.webbridge.bridge.AppHost;
import app.webbridge.util.WebViewHolder;

import runtime.strings.StringDecryptor;
import protect.dispatch.Dispatcher;

public abstract class WebViewController {

    private WebViewHolder webViewHolder;
    private AnimatorWrapper parent;
    private SessionTracker root;
    private ViewState state;
    private double threshold;

    /**
     * init runs first to set threshold and state. The holder is then created empty and stays that
     * way until attachView supplies a view.
     */
    public WebViewController() {
        init();
        webViewHolder = new WebViewHolder(null);
    }

    public WebView getWebView() {
        return webViewHolder.get();
    }

    public boolean isAttached() {
        return webViewHolder.get() != null;
    }

    /**
     * Empties the current holder in place; attachView replaces the holder object rather than
     * refilling it.
     */
    public void clearHolder() {
        webViewHolder.clear();
    }

    protected void attachView(WebView webView) {
        webViewHolder = new WebViewHolder(webView);
    }

    public SessionTracker getRoot() {
        return root;
    }

    public AnimatorWrapper getParent() {
        return parent;
    }

    public void setParent(AnimatorWrapper controller) {
        parent = controller;
    }

    public void setRoot(SessionTracker tracker) {
        root = tracker;
    }

    public void init() {
        // The Dispatcher result is cast to Double and unboxed, so it must be a non-null Double.
        // Calling init again also resets state to NOT_VISIBLE, which lets sendStateEvent fire once
        // more.
        threshold = (Double) Dispatcher.obfuscate(330, null, null);
        state = ViewState.NOT_VISIBLE;
    }

    public void onPause() {
        Dispatcher.obfuscate(327, (ScriptInvoker) Dispatcher.obfuscate(326, null, null), new Object[]{getWebView()});
    }

    public void onResume() {
        Dispatcher.obfuscate(329, (ScriptInvoker) Dispatcher.obfuscate(328, null, null), new Object[]{getWebView()});
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void onDetach() {
    }

    public void sendVolume(float volume) {
        // volume is boxed to a Float inside the argument array.
        Dispatcher.obfuscate(284, Dispatcher.obfuscate(283, null, null), new Object[]{getWebView(), volume});
    }

    public void sendReport(WebAdSession session, AdSessionContext context) {
        // The session id is read first and is sent with the report and verifications at the end.
        String id = (String) Dispatcher.obfuscate(288, session, null);
        JSONObject report = new JSONObject();
        // Its value is the key that the compliance object is put under below.
        Dispatcher.obfuscate(289, null, new Object[]{report, StringDecryptor.decryptString("9b007b252cb98a3fbb50662d4e051927"), StringDecryptor.decryptString("950c217c1fee40754d15287125a0591f")});
        OwnerType ownerType = (OwnerType) Dispatcher.obfuscate(290, context, null);
        Dispatcher.obfuscate(291, null, new Object[]{report, StringDecryptor.decryptString("6bbecf295e0066f9228d571bd8f707f9"), ownerType});
        JSONObject deviceInfo = (JSONObject) Dispatcher.obfuscate(292, null, null);
        Dispatcher.obfuscate(293, null, new Object[]{report, StringDecryptor.decryptString("91f0b56d763b8d9e7d9384df93c4dd96"), deviceInfo});
        // Two stored strings are sent as a JSON array under one key.
        JSONArray notChecked = new JSONArray();
        notChecked.put(StringDecryptor.decryptString("6ccdeb911786df8c51593de0aa1141e6"));
        notChecked.put(StringDecryptor.decryptString("86cfb5e4f575ab44278d29a52db86ded"));
        Dispatcher.obfuscate(294, null, new Object[]{report, StringDecryptor.decryptString("02b6f8e59b0eb6d5ab1c61383b19d2d5"), notChecked});
        JSONObject sessionScope = new JSONObject();
        KeyValuePair pair1 = (KeyValuePair) Dispatcher.obfuscate(295, context, null);
        String omidUrl = (String) Dispatcher.obfuscate(296, pair1, null);
        Dispatcher.obfuscate(297, null, new Object[]{sessionScope, StringDecryptor.decryptString("3a88ae4efd2e70649160cf5a97bdc6af"), omidUrl});
        KeyValuePair pair2 = (KeyValuePair) Dispatcher.obfuscate(298, context, null);
        String partner = (String) Dispatcher.obfuscate(299, pair2, null);
        Dispatcher.obfuscate(300, null, new Object[]{sessionScope, StringDecryptor.decryptString("3c60a95364a8d988173fbe475bda72ca"), partner});
        Dispatcher.obfuscate(301, null, new Object[]{report, StringDecryptor.decryptString("0791edec1edca3e8c90c184deeade97d"), sessionScope});
        JSONObject compliance = new JSONObject();
        // This is the same stored string that SdkInitializer returns from getVersionKey.
        Dispatcher.obfuscate(302, null, new Object[]{compliance, StringDecryptor.decryptString("7ae7377312341c4613bedbd679f4280e"), StringDecryptor.decryptString("06c4d63ee789a4d9c8d9afeaf429d4c1")});
        AppHost appHost = (AppHost) Dispatcher.obfuscate(303, null, null);
        Context appContext = (Context) Dispatcher.obfuscate(304, appHost, null);
        // The package name comes from the application context of the host's Context, not from the
        // WebView.
        String packageName = appContext.getApplicationContext().getPackageName();
        Dispatcher.obfuscate(305, null, new Object[]{compliance, StringDecryptor.decryptString("903ac03f3065530076b2bc7075085b01"), packageName});
        Dispatcher.obfuscate(306, null, new Object[]{report, StringDecryptor.decryptString("950c217c1fee40754d15287125a0591f"), compliance});
        String url = (String) Dispatcher.obfuscate(307, context, null);
        // The code checks only that one context value is present; the value it writes is a second
        // value read from the context.
        if (url != null) {
            String contentUrl = (String) Dispatcher.obfuscate(308, context, null);
            Dispatcher.obfuscate(309, null, new Object[]{report, StringDecryptor.decryptString("d2d27474a04e87592cdea6b1627a5254a065bf85c1a8a9be4ba97d0e0782dbce"), contentUrl});
        }
        JSONObject verifications = new JSONObject();
        List resources = (List) Dispatcher.obfuscate(310, context, null);
        // Each resource adds one entry to verifications, keyed by its vendor key, with its
        // parameter string as the value.
        for (Object resourceObj : resources) {
            WebResource resource = (WebResource) resourceObj;
            String vendorKey = (String) Dispatcher.obfuscate(311, resource, null);
            String parameters = (String) Dispatcher.obfuscate(312, resource, null);
            Dispatcher.obfuscate(313, null, new Object[]{verifications, vendorKey, parameters});
        }
        ScriptInvoker invoker = (ScriptInvoker) Dispatcher.obfuscate(314, null, null);
        Dispatcher.obfuscate(315, invoker, new Object[]{getWebView(), id, report, verifications});
    }

    public void sendConfig(TransitionSpec spec) {
        ScriptInvoker invoker = (ScriptInvoker) Dispatcher.obfuscate(285, null, null);
        JSONObject config = (JSONObject) Dispatcher.obfuscate(286, spec, null);
        Dispatcher.obfuscate(287, invoker, new Object[]{getWebView(), config});
    }

    public void sendEvent(String event) {
        ScriptInvoker invoker = (ScriptInvoker) Dispatcher.obfuscate(316, null, null);
        // Unlike sendEventWithData, no payload is passed; the third argument is null.
        Dispatcher.obfuscate(317, invoker, new Object[]{getWebView(), event, null});
    }

    public void sendVisibility(boolean screenOff) {
        // Nothing is sent without an attached WebView; screenOff chooses between two stored event
        // names.
        if (isAttached()) {
            String eventName;
            if (screenOff) {
                eventName = StringDecryptor.decryptString("a1644327b87c7b9bc099fd44ccac1b60");
            } else {
                eventName = StringDecryptor.decryptString("d08a17f8755f853600d95795b231c3ad");
            }
            ScriptInvoker invoker = (ScriptInvoker) Dispatcher.obfuscate(322, null, null);
            Dispatcher.obfuscate(323, invoker, new Object[]{getWebView(), eventName});
        }
    }

    public void sendStateEvent(String payload, double score) {
        // Fires once per entry into FULLY_VISIBLE. With a threshold of 0.5, a score of 0.5 sends
        // nothing, 0.6 sends and sets the state, and a second 0.6 sends nothing until
        // sendEventIfAbove or init moves the state away.
        if (score > threshold && state != ViewState.FULLY_VISIBLE) {
            state = ViewState.FULLY_VISIBLE;
            ScriptInvoker invoker = (ScriptInvoker) Dispatcher.obfuscate(324, null, null);
            Dispatcher.obfuscate(325, invoker, new Object[]{getWebView(), payload});
        }
    }

    public void sendEventIfAbove(String event, double score) {
        // Sends on every call whose score is strictly above threshold, and each such call sets
        // state to VISIBLE, which lets sendStateEvent fire again.
        if (score > threshold) {
            state = ViewState.VISIBLE;
            ScriptInvoker invoker = (ScriptInvoker) Dispatcher.obfuscate(318, null, null);
            Dispatcher.obfuscate(319, invoker, new Object[]{getWebView(), event});
        }
    }

    public void sendEventWithData(String event, JSONObject payload) {
        ScriptInvoker invoker = (ScriptInvoker) Dispatcher.obfuscate(320, null, null);
        Dispatcher.obfuscate(321, invoker, new Object[]{getWebView(), event, payload});
    }
}
