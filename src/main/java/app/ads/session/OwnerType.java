/*
 * Records which factory built an AdSessionContext: createForWebView gives WEB_VIEW,
 * createForResources gives NATIVE.
 */
package app.ads.session;

public enum OwnerType {
    WEB_VIEW,
    NATIVE
}
