package app.webbridge.bridge;

import android.content.Context;

/**
 * Keeps the application context for the parts that need one after activation.
 */
public final class AppHost {
    private static final AppHost instance = new AppHost();

    private Context context;

    private AppHost() {
    }

    public static AppHost getInstance() {
        return instance;
    }

    public void init(Context context) {
        // This keeps the application context rather than the one passed, so an activity is never
        // held. A null context throws.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
