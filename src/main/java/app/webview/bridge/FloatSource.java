/*
 * Keeps the last reported device volume and forwards each change to the sessions that have
 * started. init registers an AudioVolumeObserver built with a new ViewTracker and this object as
 * its listener. onVolumeChanged stores the value and then sends it to each started session's ad
 * events. getVolume returns the stored value, which is 0 until the first report.
 */
package app.webview.bridge;

import android.content.Context;
import android.os.Handler;

import app.ads.session.WebAdSession;
import app.ads.verification.sdk.core.audio.AudioVolumeObserver;
import app.ads.verification.sdk.core.audio.ViewTracker;
import app.ads.verification.sdk.core.audio.VolumeListener;

/**
 * The device volume: the last value the observer reported, passed on to every started session.
 */
public final class FloatSource implements VolumeListener {
    private static final FloatSource instance = new FloatSource();

    private float volume;

    private FloatSource() {
    }

    public static FloatSource getInstance() {
        return instance;
    }

    public void init(Context context) {
        new AudioVolumeObserver(new Handler(), context, new ViewTracker(), this).register();
    }

    @Override
    public void onVolumeChanged(float volume) {
        // Stored before the loop, so a later getVolume call returns this level even when no
        // session has started.
        this.volume = volume;
        for (WebAdSession session : ScreenStateProvider.getInstance().getStartedSessions()) {
            session.getAdEvents().sendVolume(volume);
        }
    }

    public float getVolume() {
        return volume;
    }
}
