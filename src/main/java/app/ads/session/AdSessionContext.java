/*
 * Holds the inputs for one ad session and is built only through two factories: one for a WebView
 * owner and one for a list of resources with custom data. The constructor sets ownerType from
 * whether a resource list was passed: a non-null list gives NATIVE and a null list gives WEB_VIEW.
 * createForWebView always passes null resources and null customData, so its contexts are WEB_VIEW.
 * createForResources rejects a null list, so its contexts are NATIVE. Every field is set once and
 * never changed afterwards.
 */
package app.ads.session;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.validation.Preconditions;
import runtime.strings.StringDecryptor;
import runtime.dispatch.CallDispatcher;

public final class AdSessionContext {
    private final String customData;
    private final KeyValuePair owner;

    /**
     * Starts empty and stays empty for WebView contexts; for resource contexts it receives a copy
     * of the caller's entries, so later changes to the caller's list are not seen here.
     */
    private final List<WebResource> resources = new ArrayList<>();
    private final OwnerType ownerType;
    private final String optionalParams;
    private final WebView webView;

    private AdSessionContext(KeyValuePair owner, WebView webView, String customData, List<WebResource> resources, String optionalParams) {
        this.owner = owner;
        this.webView = webView;
        this.customData = customData;
        OwnerType ownerType;
        // Only null versus non-null matters here, so an empty but non-null list still yields
        // NATIVE.
        if (resources != null) {
            this.resources.addAll(resources);
            ownerType = OwnerType.NATIVE;
        } else {
            ownerType = OwnerType.WEB_VIEW;
        }
        this.ownerType = ownerType;
        this.optionalParams = optionalParams;
    }

    public static AdSessionContext createForWebView(KeyValuePair owner, WebView webView, String optionalParams) {
        CallDispatcher.obfuscate(178, null, new Object[]{owner, StringDecryptor.decryptString("b0526b6db5cfa7f6079c5eb16a2e238d")});
        CallDispatcher.obfuscate(179, null, new Object[]{webView, StringDecryptor.decryptString("3325e7af40f9f168c2a0ddb4f7ebb7b9")});
        if (optionalParams != null) {
            String message = StringDecryptor.decryptString("304c3d2ca76392ad97cf02bb86b031dd3894af607763f1a6e8770be379090959db8e8244ec1d4438b74959a1883651c712580cb10d1cf82106b4b0edd5a86f4d");
            CallDispatcher.obfuscate(180, null, new Object[]{optionalParams, 256, message});
        }
        // With null customData and resources, getCustomData returns null, getResources returns an
        // empty list, and ownerType is WEB_VIEW.
        return new AdSessionContext(owner, webView, null, null, optionalParams);
    }

    public static AdSessionContext createForResources(KeyValuePair owner, String customData, List<WebResource> resources, String optionalParams) {
        Preconditions.checkNotNull(owner, StringDecryptor.decryptString("b0526b6db5cfa7f6079c5eb16a2e238d"));
        Preconditions.checkNotNull(customData, StringDecryptor.decryptString("ffa5dfaffae9c552c85a79975ac855871df766a51c3b4185f2af6e1197ec3ab9"));
        Preconditions.checkNotNull(resources, StringDecryptor.decryptString("4ca9d2779abe35bfe1ce38ea76a18360df2463e70576a8d906691e82469522ebad6a252f5d26f7967997c716f0591895"));
        if (optionalParams != null) {
            // The 256 limit is checked only when optionalParams is present; null passes through
            // unchecked.
            Preconditions.checkMaxLength(optionalParams, 256, StringDecryptor.decryptString("304c3d2ca76392ad97cf02bb86b031dd3894af607763f1a6e8770be379090959db8e8244ec1d4438b74959a1883651c712580cb10d1cf82106b4b0edd5a86f4d"));
        }
        // webView is null on this path, so getWebView returns null for NATIVE contexts.
        return new AdSessionContext(owner, null, customData, resources, optionalParams);
    }

    public KeyValuePair getOwner() {
        return this.owner;
    }

    public List<WebResource> getResources() {
        // Read-only view backed by the internal list: callers see its contents, but add or remove
        // throws UnsupportedOperationException.
        return Collections.unmodifiableList(this.resources);
    }

    public WebView getWebView() {
        return this.webView;
    }

    public String getOptionalParams() {
        return this.optionalParams;
    }

    public String getCustomData() {
        return this.customData;
    }

    public OwnerType getOwnerType() {
        return this.ownerType;
    }
}
