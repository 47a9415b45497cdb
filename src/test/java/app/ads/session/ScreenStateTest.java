package app.ads.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import app.webview.bridge.ScreenStateMonitor;

public class ScreenStateTest extends SessionTestBase {

    @Test
    public void broadcastsChangeTheStateAndReachTheStartedSessionsAndTheListener() {
        ScreenStateMonitor monitor = ScreenStateMonitor.getInstance();
        List<Boolean> screenOff = new ArrayList<>();
        // This records every screen-off value the listener is told.
        monitor.setListener(screenOff::add);
        WebAdSession session = webSession(active);
        session.start();

        ShadowApplication shadowApp = shadowOf(app);
        // Starting the first session registers exactly one receiver.
        assertEquals(1, shadowApp.getRegisteredReceivers().size());
        IntentFilter filter = shadowApp.getRegisteredReceivers().get(0).getIntentFilter();
        List<String> loads = loads(webView);
        int before = loads.size();

        // The filter keeps its actions unordered: from off, exactly one of them turns the screen on.
        List<String> actions = new ArrayList<>();
        filter.actionsIterator().forEachRemaining(actions::add);
        String on = null;
        for (String action : actions) {
            broadcast(action);
            if (!monitor.isScreenOff()) {
                on = action;
                break;
            }
        }
        // Only the change to on reached the listener, because broadcasts that change nothing tell
        // no one.
        assertEquals(List.of(false), screenOff);
        // One change sends one script to the started session.
        assertEquals(before + 1, loads.size());
        actions.remove(on);

        // From on, one of the others turns it off; the keyguard-checked one finds no keyguard
        // manager under its name here and changes nothing.
        int turnsOff = 0;
        for (String action : actions) {
            // The screen is turned on again before each other action, so every try starts from on.
            broadcast(on);
            broadcast(action);
            turnsOff += monitor.isScreenOff() ? 1 : 0;
        }
        assertEquals(1, turnsOff);
        // An on broadcast while already on tells no one, so the listener saw on, off, on.
        assertEquals(List.of(false, true, false), screenOff.subList(0, 3));

        // The last started session leaves: the monitor stops and resets.
        broadcast(on);
        int told = screenOff.size();
        session.detach();
        // Stopping resets the state to screen off.
        assertTrue(monitor.isScreenOff());
        assertTrue(shadowApp.getRegisteredReceivers().isEmpty());
        broadcast(on);
        // After the stop, broadcasts change nothing and reach no listener.
        assertEquals(told, screenOff.size());
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        // The main looper runs so the receiver handles the broadcast before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
