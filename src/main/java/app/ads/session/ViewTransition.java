/*
 * Abstract base for a view-bound transition that leaves start, attach, trackView and detach to
 * subclasses. Its factory always returns a WebAdSession.
 */
package app.ads.session;

import android.view.View;

import runtime.strings.StringDecryptor;
import protect.dispatch.Dispatcher;

public abstract class ViewTransition {
    public ViewTransition() {
        super();
    }

    public static ViewTransition create(TransitionSpec spec, AdSessionContext content) {
        // Three Dispatcher calls run first, the last two each given one argument plus a string.
        // spec and content are then wrapped as they are.
        Dispatcher.obfuscate(170, null, null);
        Dispatcher.obfuscate(171, null, new Object[]{spec, StringDecryptor.decryptString("b0af0d79d0bc6e646f4cbe3d24854b924bd5a6ef6a102cbeb6ed6bfa664d57f3")});
        Dispatcher.obfuscate(172, null, new Object[]{content, StringDecryptor.decryptString("40caa7e66b8d0cc68f08cebb16bbf91e5f51e246e5aac59af2cae613dcfd6c29")});
        return new WebAdSession(spec, content);
    }

    public abstract void start();

    public abstract void attach(View view);

    public abstract void trackView(View view);

    public abstract void detach();
}
