/*
 * Shared Robolectric setup for session tests. Before each test it initializes the screen state
 * monitor, the host context and the display info with the application, and it makes a fresh
 * WebView. After each test it detaches every registered session, so the registry and the monitor
 * start empty for the next test. A shadow records every loadUrl call, so tests can read the
 * scripts sent to the page.
 */
package app.ads.session;

import android.app.Application;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import app.validation.DisplayJson;
import app.webbridge.bridge.AppHost;
import app.webview.bridge.ScreenStateMonitor;
import app.webview.bridge.ScreenStateProvider;

/**
 * Sessions begin behind the activation check, which no test passes: each test does itself what
 * activation does past it, and detaches every session it made.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SessionTestBase.RecordingWebView.class)
public abstract class SessionTestBase {
    /**
     * Both modes are ACTIVE, so the end mode is not NONE and AnimatorWrapper.create accepts
     * sessions built with this spec.
     */
    protected final TransitionSpec active = TransitionSpec.create(ConnectionMode.ACTIVE, ConnectionMode.ACTIVE, false);
    protected Application app;
    protected WebView webView;

    /** Keeps every script a WebView was asked to load, in order. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        final List<String> loaded = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Recorded before delegating, so the shadow's own loadUrl handling still runs.
            loaded.add(url);
            super.loadUrl(url);
        }
    }

    @Before
    public void setUpHost() {
        app = RuntimeEnvironment.getApplication();
        ScreenStateMonitor.getInstance().init(app);
        AppHost.getInstance().init(app);
        DisplayJson.initDisplay(app);
        webView = new WebView(app);
    }

    @After
    public void detachSessions() {
        // Iterates over a copy, because getSessions is a live read-only view and detach may change
        // the registry during the loop.
        for (WebAdSession session : new ArrayList<>(ScreenStateProvider.getInstance().getSessions())) {
            session.detach();
        }
    }

    protected static List<String> loads(WebView view) {
        // Shadow.extract returns the RecordingWebView set up by the Config annotation; the list is
        // live, so later loads appear in it.
        return ((RecordingWebView) Shadow.extract(view)).loaded;
    }

    protected static String last(List<String> loads) {
        // Throws IndexOutOfBoundsException when nothing has been loaded yet.
        return loads.get(loads.size() - 1);
    }

    protected WebAdSession webSession(TransitionSpec spec) {
        // Params are null, and every session shares the test's one WebView, so its loads list
        // collects the scripts of all of them.
        return new WebAdSession(spec, AdSessionContext.createForWebView(KeyValuePair.create("partner", "1.2"), webView, null));
    }
}
