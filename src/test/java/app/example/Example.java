package app.example;

import android.app.Application;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.ads.session.AdSessionContext;
import app.ads.session.ConnectionMode;
import app.ads.session.KeyValuePair;
import app.ads.session.TransitionSpec;
import app.ads.session.ViewTransition;
import app.webbridge.SdkActivation;

/**
 * The library's example: a host app's part, in the order a host makes its calls. Run it with
 * mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        WebView webView = new WebView(app);
        // Activate throws IllegalArgumentException when it refuses the version. The example
        // catches it and carries on, then prints whether the SDK is active.
        try {
            System.out.println("activate: " + SdkActivation.activate("1.0.0", app));
        } catch (IllegalArgumentException e) {
            System.out.println("activate refused: " + e.getMessage());
        }
        System.out.println("active: " + SdkActivation.isActive());

        KeyValuePair partner = KeyValuePair.create("partner", "1.2");
        System.out.println("pair: " + partner.getKey() + " " + partner.getValue());
        AdSessionContext context = AdSessionContext.createForWebView(partner, webView, null);
        System.out.println("context: " + context.getOwnerType());
        TransitionSpec spec = TransitionSpec.create(ConnectionMode.ACTIVE, ConnectionMode.ACTIVE, false);
        System.out.println("config: " + spec.toJson());
        // Create throws IllegalStateException without a successful activation. Catching it lets
        // the last line still print what the web view was asked to load.
        try {
            ViewTransition session = ViewTransition.create(spec, context);
            session.start();
            System.out.println("session started");
        } catch (IllegalStateException e) {
            System.out.println("session refused: " + e.getMessage());
        }
        // Robolectric gives null here when nothing was loaded.
        System.out.println("web view asked to load: " + Shadows.shadowOf(webView).getLastLoadedUrl());
    }
}
