/*
 * Receives each reported volume level; FloatSource implements it to store and forward it.
 */
package app.ads.verification.sdk.core.audio;

public interface VolumeListener {
    void onVolumeChanged(float volume);
}
