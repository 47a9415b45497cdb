package app.webview.bridge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.ads.session.WebAdSession;

/**
 * The registry of sessions. The screen state monitor runs while at least one session is started.
 */
public final class ScreenStateProvider {
    private static final ScreenStateProvider instance = new ScreenStateProvider();

    /**
     * Every added session is here. startedSessions holds only those that have started.
     */
    private final List<WebAdSession> sessions = new ArrayList<>();
    private final List<WebAdSession> startedSessions = new ArrayList<>();

    private ScreenStateProvider() {
    }

    public static ScreenStateProvider getInstance() {
        return instance;
    }

    public void add(WebAdSession session) {
        sessions.add(session);
    }

    /**
     * Starts the monitor when this is the first started session.
     */
    public void start(WebAdSession session) {
        // This is read before the add, so only the change from none to one starts the monitor.
        boolean first = startedSessions.isEmpty();
        // There is no duplicate check. A session started twice is listed twice, and one remove
        // drops only one entry.
        startedSessions.add(session);
        if (first) {
            ScreenStateMonitor.getInstance().start();
        }
    }

    /**
     * Stops the monitor when the last started session goes.
     */
    public void remove(WebAdSession session) {
        sessions.remove(session);
        // remove returns false for a session never started, so such a session never stops the
        // monitor.
        if (startedSessions.remove(session) && startedSessions.isEmpty()) {
            ScreenStateMonitor.getInstance().stop();
        }
    }

    public Collection<WebAdSession> getSessions() {
        // These are read-only views over the live lists. Copy one before removing sessions while
        // walking it.
        return Collections.unmodifiableList(sessions);
    }

    public Collection<WebAdSession> getStartedSessions() {
        return Collections.unmodifiableList(startedSessions);
    }
}
