package app.webbridge;

import android.content.Context;

/**
 * The library's entry point: a host activates it once before it makes any session.
 */
public final class SdkActivation {
    /**
     * There is one initializer per process, so every caller shares the activation state.
     */
    private static final SdkInitializer initializer = new SdkInitializer();

    private SdkActivation() {
    }

    public static boolean activate(String version, Context context) {
        return initializer.initialize(version, context);
    }

    public static boolean isActive() {
        return initializer.isRunning();
    }
}
