package app.webbridge;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.session.AdSessionContext;
import app.ads.session.ConnectionMode;
import app.ads.session.KeyValuePair;
import app.ads.session.TransitionSpec;
import app.ads.session.ViewTransition;
import app.webview.bridge.ScreenStateProvider;

@RunWith(RobolectricTestRunner.class)
public class SdkActivationTest {

    @Test
    public void activationRefusesTheVersionAndNoSessionIsMade() {
        Context app = RuntimeEnvironment.getApplication();
        // "1.0.0" and the empty version are both refused, and the SDK stays inactive.
        assertThrows(IllegalArgumentException.class, () -> SdkActivation.activate("1.0.0", app));
        assertThrows(IllegalArgumentException.class, () -> SdkActivation.activate("", app));
        assertFalse(SdkActivation.isActive());

        TransitionSpec spec = TransitionSpec.create(ConnectionMode.ACTIVE, ConnectionMode.ACTIVE, false);
        AdSessionContext context = AdSessionContext.createForWebView(KeyValuePair.create("partner", "1.2"), new WebView(app), null);
        // Without activation create throws and registers no session.
        assertThrows(IllegalStateException.class, () -> ViewTransition.create(spec, context));
        assertTrue(ScreenStateProvider.getInstance().getSessions().isEmpty());
    }
}
