package app.ads.verification.sdk.core.audio;

public final class ViewTracker {

    /**
     * The volume as a fraction of the maximum level, or 0 when the maximum is not above 0.
     */
    public float getVolume(int current, int max) {
        if (max <= 0) {
            return 0f;
        }
        // The cast comes before the division, or integer division gives 0. For example, 3 of 15
        // gives 0.2.
        return (float) current / max;
    }
}
