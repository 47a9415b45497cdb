package app.ads.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import org.junit.Test;

import java.util.List;

import app.webview.bridge.WebScriptBridge;

/**
 * The bridge is one shared instance, so events fired from here reach every web view the tests
 * make.
 */
public class SessionTrackerTest extends SessionTestBase {

    @Test
    public void startStartsTheSessionAndFiresItsOneTimeEventAndASecondStartThrows() {
        WebAdSession session = webSession(active);
        SessionTracker tracker = SessionTracker.create(session);
        // A session takes one tracker only: a second create on the same session throws.
        assertThrows(IllegalStateException.class, () -> SessionTracker.create(session));

        tracker.start();
        assertTrue(session.isStarted());
        // The probe receives the bridge's one-time event, and the session's web view must have
        // loaded that same script last.
        WebView probe = new WebView(app);
        WebScriptBridge.getInstance().fireEvent(probe);
        List<String> loads = loads(webView);
        assertEquals(last(loads(probe)), last(loads));

        // The second start throws before it loads anything, so the count stays the same.
        int before = loads.size();
        assertThrows(IllegalStateException.class, tracker::start);
        assertEquals(before, loads.size());
    }

    @Test
    public void aTrackerNeedsAStartingConfigAndALiveSession() {
        // A config whose first mode is NONE is refused when the tracker is created.
        WebAdSession passive = webSession(TransitionSpec.create(ConnectionMode.NONE, null, false));
        assertThrows(IllegalStateException.class, () -> SessionTracker.create(passive));

        WebAdSession session = webSession(active);
        SessionTracker tracker = SessionTracker.create(session);
        // After detach the session is no longer live, so start throws.
        session.detach();
        assertThrows(IllegalStateException.class, tracker::start);
    }
}
