package app.ads.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;

import org.junit.Test;

import java.net.URL;
import java.util.List;

import app.webview.bridge.FloatSource;
import app.webview.bridge.ScreenStateProvider;
import app.webview.bridge.WebScriptBridge;

public class WebAdSessionTest extends SessionTestBase {

    @Test
    public void creationSendsTheConfigAndStartSendsTheVolumeAndTheReport() {
        WebAdSession session = webSession(active);
        List<String> loads = loads(webView);
        // Creation loads exactly one script, which carries the config's JSON, and registers the
        // session with the screen state provider.
        assertEquals(1, loads.size());
        assertTrue(loads.get(0).contains(active.toJson().toString()));
        assertTrue(ScreenStateProvider.getInstance().getSessions().contains(session));

        // The volume set before start is what start sends, so 0.375 shows up in the third load.
        FloatSource.getInstance().onVolumeChanged(0.375f);
        session.start();
        // The second start loads nothing more, so the count stays at four.
        session.start();
        // config, the screen state from the monitor that the first start starts, volume, report
        assertEquals(4, loads.size());
        assertTrue(loads.get(2).contains("0.375"));
        String report = loads.get(3);
        assertTrue(report.contains(session.getSessionId()));
        // The report carries the session id, the partner pair's key and value, and the app's
        // package name.
        assertTrue(report.contains("\"partner\"") && report.contains("\"1.2\""));
        assertTrue(report.contains(app.getPackageName()));
        assertTrue(session.isActive());
    }

    @Test
    public void attachTakesTheViewFromAnotherSessionThatHoldsIt() {
        View view = new View(app);
        WebAdSession first = webSession(active);
        WebAdSession second = webSession(active);
        // A host holds the session as the ViewTransition that create returns.
        ViewTransition host = second;
        // A view belongs to one session at a time: attaching it to the second clears it from the
        // first.
        first.attach(view);
        host.attach(view);
        assertNull(first.getView());
        assertSame(view, second.getView());
        // A null view is refused.
        assertThrows(IllegalArgumentException.class, () -> host.attach(null));
    }

    @Test
    public void trackViewKeepsViewsByIdentityAndRefusesNull() {
        WebAdSession session = webSession(active);
        View view = new View(app);
        // Views are kept by identity, so the same view added twice counts once.
        session.trackView(view);
        session.trackView(view);
        session.trackView(new View(app));
        assertEquals(2, session.getTrackedViews().size());
        assertThrows(IllegalArgumentException.class, () -> session.trackView(null));
    }

    @Test
    public void detachSendsTheEndCallLeavesTheRegistryAndThenIgnoresCalls() {
        WebAdSession session = webSession(active);
        ViewTransition host = session;
        host.start();
        List<String> loads = loads(webView);
        int before = loads.size();
        // Detach loads exactly one script, the end call, removes the session from both registries
        // and drops its ad events.
        host.detach();
        assertEquals(before + 1, loads.size());
        assertFalse(ScreenStateProvider.getInstance().getSessions().contains(session));
        assertFalse(ScreenStateProvider.getInstance().getStartedSessions().contains(session));
        assertNull(session.getAdEvents());

        // After detach, attach, trackView(null) and detach are ignored: no view is kept, nothing
        // throws and nothing loads.
        host.attach(new View(app));
        host.trackView(null);
        host.detach();
        assertNull(session.getView());
        assertFalse(session.isActive());
        assertEquals(before + 1, loads.size());
    }

    @Test
    public void aSessionOnResourcesLoadsTheCustomDataAndEachResourceIntoItsOwnWebView() throws Exception {
        WebResource resource = WebResource.create("vendor", new URL("https://example.com/check.js"), "params");
        AdSessionContext context = AdSessionContext.createForResources(KeyValuePair.create("partner", "1.2"), "customScript()", List.of(resource), null);
        // A resource context gives the session its own web view with JavaScript on. It loads the
        // custom script first, then each resource's script, then the config.
        WebAdSession session = new WebAdSession(active, context);
        WebView own = session.getAdEvents().getWebView();
        assertTrue(own.getSettings().getJavaScriptEnabled());
        List<String> loads = loads(own);
        assertTrue(loads.get(0).endsWith("customScript()"));
        WebView probe = new WebView(app);
        // The probe shows the script that dispatching a resource's URL loads, and it must equal
        // the own web view's second load.
        WebScriptBridge.getInstance().dispatchEvent(probe, "https://example.com/check.js");
        assertEquals(loads(probe), loads.subList(1, 2));
        assertTrue(loads.get(2).contains(active.toJson().toString()));

        session.start();
        String report = last(loads);
        assertTrue(report.contains("\"vendor\":\"params\""));
        // The report lists each resource as vendor mapped to params, and the shared webView gets
        // nothing.
        assertTrue(loads(webView).isEmpty());
    }

    @Test
    public void theDeviceVolumeReachesTheStartedSessions() {
        WebAdSession started = webSession(active);
        WebView otherView = new WebView(app);
        // This session is never started, so it keeps only its config load and the volume change
        // does not reach it.
        new WebAdSession(active, AdSessionContext.createForWebView(KeyValuePair.create("p", "1"), otherView, null));
        started.start();
        FloatSource.getInstance().onVolumeChanged(0.625f);
        assertTrue(last(loads(webView)).contains("0.625"));
        assertEquals(1, loads(otherView).size());
        assertEquals(0.625f, FloatSource.getInstance().getVolume(), 0f);
    }
}
