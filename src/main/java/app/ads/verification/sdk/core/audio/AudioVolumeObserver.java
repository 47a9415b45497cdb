/*
 * Watches system settings and reports the music stream volume to a VolumeListener. register reads
 * the volume, notifies the listener once even if the value is unchanged, and then observes
 * Settings.System.CONTENT_URI and everything under it. Each later onChange reads the volume again
 * and notifies only when the new value differs from the stored one. The reported value is whatever
 * the ViewTracker returns for the stream's current and maximum levels. unregister stops the
 * callbacks.
 */
package app.ads.verification.sdk.core.audio;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

public final class AudioVolumeObserver extends ContentObserver {
    private final Context appContext;
    private final AudioManager audioManager;
    private final VolumeListener listener;
    private final ViewTracker tracker;
    /**
     * Last value sent to the listener; it is 0.0f until register runs.
     */
    private float volume;

    public AudioVolumeObserver(Handler handler, Context context, ViewTracker viewTracker, VolumeListener volumeListener) {
        super(handler);
        this.appContext = context;
        this.audioManager = (AudioManager) context.getSystemService(StringDecryptor.decryptString("bf4ae03286d2be285413f229cd50fbdd"));
        this.tracker = viewTracker;
        this.listener = volumeListener;
    }

    private boolean isVolumeChanged(float newVolume) {
        // Exact float comparison, so any tiny difference in the tracker's result counts as a
        // change.
        return newVolume != this.volume;
    }

    private float readVolume() {
        // The music stream's current and maximum levels are handed to the
        // tracker, and the tracker's result is what gets compared and sent.
        return (Float) CallDispatcher.obfuscate(125, this.tracker, new Object[]{this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC), this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)});
    }

    private void notifyListener() {
        this.listener.onVolumeChanged(this.volume);
    }

    public void register() {
        this.volume = readVolume();
        // Sends the starting value unconditionally, so the listener gets a value even if it never
        // changes.
        notifyListener();
        // true also reports changes to URIs below this one, so many settings changes unrelated to
        // volume trigger onChange.
        this.appContext.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void unregister() {
        this.appContext.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float readVolume = readVolume();
        // Settings changes that leave the computed volume unchanged cause no callback.
        if (isVolumeChanged(readVolume)) {
            this.volume = readVolume;
            notifyListener();
        }
    }
}
