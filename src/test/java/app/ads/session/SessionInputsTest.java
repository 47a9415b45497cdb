/*
 * Checks the inputs a session is built from. KeyValuePair and WebResource refuse empty names and
 * null parts. A web view context accepts params of up to 256 characters and needs its view and its
 * pair. A resource context copies its list and hands it out read-only. TransitionSpec reads its
 * modes, serializes three fields and refuses an UNKNOWN or null start mode.
 */
package app.ads.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric lets a WebView be constructed on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionInputsTest {
    /**
     * A valid pair shared by the context factory calls.
     */
    private final KeyValuePair pair = KeyValuePair.create("partner", "1.2");

    @Test
    public void thePairAndTheResourceRefuseMissingParts() throws Exception {
        // An empty key and a null value are both refused.
        assertThrows(IllegalArgumentException.class, () -> KeyValuePair.create("", "1.2"));
        assertThrows(IllegalArgumentException.class, () -> KeyValuePair.create("partner", null));

        URL url = new URL("https://example.com/check.js");
        // assertSame shows that the resource keeps the given URL object itself.
        assertSame(url, WebResource.create("vendor", url, "params").getUrl());
        assertThrows(IllegalArgumentException.class, () -> WebResource.create("", url, "params"));
        assertThrows(IllegalArgumentException.class, () -> WebResource.create("vendor", null, "params"));
        assertThrows(IllegalArgumentException.class, () -> WebResource.create("vendor", url, null));
    }

    @Test
    public void aWebViewContextChecksItsViewAndTheLengthOfItsParams() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // 256 characters are accepted and 257 throw, so 256 is the upper bound.
        String params = "p".repeat(256);
        AdSessionContext context = AdSessionContext.createForWebView(pair, webView, params);
        assertEquals(OwnerType.WEB_VIEW, context.getOwnerType());
        assertTrue(context.getResources().isEmpty());
        assertThrows(IllegalArgumentException.class, () -> AdSessionContext.createForWebView(pair, webView, params + "p"));
        // A null web view is refused even with null params, while the first case shows that null
        // params are allowed.
        assertThrows(IllegalArgumentException.class, () -> AdSessionContext.createForWebView(pair, null, null));
        assertThrows(IllegalArgumentException.class, () -> AdSessionContext.createForWebView(null, webView, null));
    }

    @Test
    public void aResourceContextCopiesItsListAndHandsItOutReadOnly() throws Exception {
        List<WebResource> list = new ArrayList<>();
        list.add(WebResource.create("vendor", new URL("https://example.com/check.js"), "params"));
        // Null params are accepted for a resource context too.
        AdSessionContext context = AdSessionContext.createForResources(pair, "customScript()", list, null);
        // Clearing the source list after creation still leaves one resource in the context, so the
        // context holds its own copy.
        list.clear();
        assertEquals(OwnerType.NATIVE, context.getOwnerType());
        assertEquals(1, context.getResources().size());
        assertThrows(UnsupportedOperationException.class, () -> context.getResources().clear());
        // An empty custom script and an empty resource list still build a NATIVE context.
        assertEquals(OwnerType.NATIVE, AdSessionContext.createForResources(pair, "", list, null).getOwnerType());
        assertThrows(IllegalArgumentException.class, () -> AdSessionContext.createForResources(pair, "customScript()", null, null));
        assertThrows(IllegalArgumentException.class, () -> AdSessionContext.createForResources(pair, "customScript()", list, "p".repeat(257)));
    }

    @Test
    public void theConfigReadsItsModesAndRefusesAnUnknownOrMissingStart() {
        // A null end mode is written as NONE, as the JSON check below shows.
        TransitionSpec spec = TransitionSpec.create(ConnectionMode.ACTIVE, null, true);
        assertTrue(spec.isStart());
        assertFalse(spec.isEnd());
        JSONObject json = spec.toJson();
        assertEquals(3, json.length());
        // Three fields in order: start mode, end mode, then the boolean; the keys are matched only
        // as word characters.
        assertTrue(json.toString().matches("\\{\"\\w+\":\"ACTIVE\",\"\\w+\":\"NONE\",\"\\w+\":true}"));
        // An ACTIVE end mode gives isEnd true even with a NONE start, while the null end above
        // gave false.
        assertTrue(TransitionSpec.create(ConnectionMode.NONE, ConnectionMode.ACTIVE, false).isEnd());
        assertThrows(IllegalArgumentException.class, () -> TransitionSpec.create(ConnectionMode.UNKNOWN, null, false));
        assertThrows(IllegalArgumentException.class, () -> TransitionSpec.create(null, ConnectionMode.ACTIVE, false));
    }
}
