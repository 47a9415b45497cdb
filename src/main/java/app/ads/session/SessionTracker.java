package app.ads.session;

import app.webbridge.view.WebViewController;
import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

public final class SessionTracker {
    private final WebAdSession session;

    private SessionTracker(WebAdSession webAdSession) {
        this.session = webAdSession;
    }

    /**
     * The transition must be a WebAdSession. Any other ViewTransition passes the first check and
     * then fails the cast with ClassCastException. The new tracker becomes the root of the
     * session's controller.
     */
    public static SessionTracker create(ViewTransition viewTransition) {
        CallDispatcher.obfuscate(126, null, new Object[]{viewTransition, StringDecryptor.decryptString("7327ed07849afde50a415e33c31e0f470f6f12950406fcad90b0a79e846ef6dd")});
        WebAdSession adSession = (WebAdSession) viewTransition;
        CallDispatcher.obfuscate(127, null, new Object[]{adSession});
        CallDispatcher.obfuscate(128, null, new Object[]{adSession});
        SessionTracker tracker = new SessionTracker(adSession);
        ((WebViewController) CallDispatcher.obfuscate(129, adSession, null)).setRoot(tracker);
        return tracker;
    }

    public void start() {
        CallDispatcher.obfuscate(130, null, new Object[]{this.session});
        CallDispatcher.obfuscate(131, null, new Object[]{this.session});
        // Step 133 runs only when step 132 reports false. Any exception from it is swallowed, so
        // the finish check below always runs.
        if (!(Boolean) CallDispatcher.obfuscate(132, this.session, null)) {
            try {
                CallDispatcher.obfuscate(133, this.session, null);
            } catch (Exception exc) {
                // failures here are ignored
            }
        }
        if ((Boolean) CallDispatcher.obfuscate(134, this.session, null)) {
            // finish throws IllegalStateException if the session is already finished. A second
            // start that reaches this line again will throw.
            this.session.finish();
        }
    }
}
