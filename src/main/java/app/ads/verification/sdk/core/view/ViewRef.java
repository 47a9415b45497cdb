package app.ads.verification.sdk.core.view;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A weak reference to a view, so a session never keeps a view alive.
 */
public final class ViewRef extends WeakReference<View> {
    /**
     * get() returns null once the view has been collected, so check before use.
     */
    public ViewRef(View view) {
        super(view);
    }
}
