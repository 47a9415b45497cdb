/*
 * Ties one AdSessionContext and TransitionSpec to an Android view and drives a controller that
 * sends session data out. The constructor creates a random session id and an empty ViewRef. It
 * then picks the controller from the context's owner type: WEB_VIEW gets a WebViewOwnerController
 * over the context's WebView, and any other type gets a ResourceOwnerController over the list and
 * string read from the context. It registers the session with the ScreenStateProvider and sends
 * the config. start runs only once, attach swaps the observed view, and detach is one-way:
 * afterwards attach, trackView and clearTrackedViews do nothing and adEvents is null.
 */
package app.ads.session;

import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import app.ads.verification.sdk.core.bridge.ResourceOwnerController;
import app.webbridge.view.WebViewController;
import app.ads.verification.sdk.core.bridge.WebViewOwnerController;
import app.webview.bridge.ScreenStateProvider;
import app.ads.verification.sdk.core.view.ViewRef;
import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

public class WebAdSession extends ViewTransition {
    private final AdSessionContext context;
    private final TransitionSpec publisher;

    private WebViewController adEvents;
    /**
     * Set only in detach and never reset.
     */
    private boolean detached = false;
    private boolean finished;
    /**
     * Holds each view at most once, compared by identity.
     */
    private final List<ViewRef> trackedViews = new ArrayList<>();
    private boolean started = false;
    private String sessionId;

    private ViewRef viewRef;

    WebAdSession(TransitionSpec transitionSpec, AdSessionContext adSessionContext) {
        this.publisher = transitionSpec;
        this.context = adSessionContext;
        this.sessionId = UUID.randomUUID().toString();
        // Gives the session a ViewRef from the start, so viewRef is never null and clear can be
        // called on it before any attach.
        setViewRef(null);
        this.adEvents = (OwnerType) CallDispatcher.obfuscate(186, adSessionContext, null) == OwnerType.WEB_VIEW
                ? new WebViewOwnerController((WebView) CallDispatcher.obfuscate(187, adSessionContext, null))
                : new ResourceOwnerController((List) CallDispatcher.obfuscate(188, adSessionContext, null), (String) CallDispatcher.obfuscate(189, adSessionContext, null));
        this.adEvents.onDetach();
        CallDispatcher.obfuscate(191, (ScreenStateProvider) CallDispatcher.obfuscate(190, null, null), new Object[]{this});
        // Config goes out only after the controller exists and the session has been registered.
        this.adEvents.sendConfig(transitionSpec);
    }

    private ViewRef findTrackedView(View view) {
        for (ViewRef trackedView : this.trackedViews) {
            // Identity comparison, so two equal but distinct views count as different views.
            if (trackedView.get() == view) {
                return trackedView;
            }
        }
        return null;
    }

    void finish() {
        // A second finish throws here, before the controller is called again.
        ensureNotFinished();
        ((WebViewController) CallDispatcher.obfuscate(207, this, null)).onResume();
        // Set after the controller call, so if onResume throws, finished stays false and finish
        // can be tried again.
        this.finished = true;
    }

    private void ensureNotFinished() {
        if (this.finished) {
            throw new IllegalStateException(StringDecryptor.decryptString("0483d1563640d86c865eeb1840b51180b5a04e1f58d67625199afa72b08b662bedd638d0a045314d150513dcd8c9177c"));
        }
    }

    private void requireView(View view) {
        if (view == null) {
            throw new IllegalArgumentException(StringDecryptor.decryptString("b2a9046e91f6aecb79141b312683b536e464dbee17fa2b3d81852edf41ebbf72"));
        }
    }

    // Releases the view from every other session that still holds it.
    private void clearOverlappingSessions(View view) {
        Collection collection = (Collection) CallDispatcher.obfuscate(193, (ScreenStateProvider) CallDispatcher.obfuscate(192, null, null), null);
        // A null or empty collection leaves other sessions untouched; each element is cast to
        // WebAdSession, so any other element type throws ClassCastException.
        if (collection != null && collection.size() > 0) {
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                WebAdSession webAdSession = (WebAdSession) it.next();
                if (webAdSession != this && ((View) CallDispatcher.obfuscate(194, webAdSession, null)) == view) {
                    // Only empties the other session's view reference; that session is not
                    // detached and keeps its tracked views.
                    webAdSession.viewRef.clear();
                }
            }
        }
    }

    private void setViewRef(View view) {
        this.viewRef = new ViewRef(view);
    }

    @Override
    public void start() {
        // Only the first call registers the session and sends the volume and report. started is
        // never reset.
        if (!this.started) {
            // Set before the calls below, so if one of them throws, started stays true and the
            // volume and report are not sent again.
            this.started = true;
            CallDispatcher.obfuscate(196, (ScreenStateProvider) CallDispatcher.obfuscate(195, null, null), new Object[]{this});
            // The value is unboxed from Float, so a null result throws NullPointerException.
            float volume = (Float) CallDispatcher.obfuscate(198, CallDispatcher.obfuscate(197, null, null), null);
            this.adEvents.sendVolume(volume);
            this.adEvents.sendReport(this, this.context);
        }
    }

    @Override
    public void attach(View view) {
        if (!this.detached) {
            CallDispatcher.obfuscate(199, null, new Object[]{view, StringDecryptor.decryptString("ec41c922d7aff50f89bdc79315b65ff7")});
            // Attaching the same view again does nothing; a new view replaces the reference, calls
            // init, and then takes the view from any other session holding it.
            if (((View) CallDispatcher.obfuscate(200, this, null)) != view) {
                setViewRef(view);
                ((WebViewController) CallDispatcher.obfuscate(201, this, null)).init();
                clearOverlappingSessions(view);
            }
        }
    }

    @Override
    public void detach() {
        if (!this.detached) {
            // Drops the view first and sets detached before the controller callbacks, so isActive
            // is already false while they run.
            this.viewRef.clear();
            CallDispatcher.obfuscate(202, this, null);
            this.detached = true;
            ((WebViewController) CallDispatcher.obfuscate(203, this, null)).onPause();
            CallDispatcher.obfuscate(205, (ScreenStateProvider) CallDispatcher.obfuscate(204, null, null), new Object[]{this});
            ((WebViewController) CallDispatcher.obfuscate(206, this, null)).clearHolder();
            // After this getAdEvents returns null.
            this.adEvents = null;
        }
    }

    @Override
    public void trackView(View view) {
        if (!this.detached) {
            requireView(view);
            // Views already tracked are ignored, so repeated calls leave one entry per view.
            if (findTrackedView(view) == null) {
                this.trackedViews.add(new ViewRef(view));
            }
        }
    }

    public void clearTrackedViews() {
        if (!this.detached) {
            this.trackedViews.clear();
        }
    }

    public List<ViewRef> getTrackedViews() {
        // Returns the live list rather than a copy, so caller changes alter what is tracked.
        return this.trackedViews;
    }

    public WebViewController getAdEvents() {
        return this.adEvents;
    }

    public boolean isStarted() {
        return this.started;
    }

    public boolean isDetached() {
        return this.detached;
    }

    public boolean isPublisherReady() {
        return (Boolean) CallDispatcher.obfuscate(208, this.publisher, null);
    }

    public boolean isSubscriberReady() {
        return (Boolean) CallDispatcher.obfuscate(209, this.publisher, null);
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public View getView() {
        return this.viewRef.get();
    }

    public boolean isActive() {
        // True only between start and detach: for example, started true and detached false gives
        // true, and after detach it stays false.
        return this.started && !this.detached;
    }
}
