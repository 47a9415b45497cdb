/*
 * Holds one session record in final fields: an instance id, a redirect count, a session time, a
 * list of RedirectInfo steps, the last URL, HTML and image strings, a publisher id and a metadata
 * string. The constructor and copy check each object argument before storing it. copy and
 * copyDefault return a new record instead of changing an existing one. equals and hashCode cover
 * all nine fields in constructor order, so two records built from the same values are equal and
 * hash alike.
 */
package app.capture;

import java.util.List;

import runtime.dispatch.CallDispatcher;
import runtime.strings.StringDecryptor;

import org.jetbrains.annotations.NotNull;

import app.support.core.PageTask;

/**
 * Session record: identifiers, redirect chain and the last loaded page.
 */
public final class WebSessionState {

    private final String instanceId;
    /**
     * Stored exactly as passed. Nothing in this class ties it to the size of redirectUrls, so the
     * two can differ.
     */
    private final int numOfRedirect;
    private final long sessionTime;
    /**
     * A raw List kept as the caller's reference. getRedirectUrls returns that same list, so
     * changes made through either reference show in equals and hashCode.
     */
    private final List redirectUrls;
    private final String lastUrl;
    /**
     * lastHtml and lastImage are plain Strings that toString concatenates in full, so a large page
     * makes that output just as large.
     */
    private final String lastHtml;
    private final String lastImage;
    private final String publisherId;
    private final String metaData;

    public WebSessionState(@NotNull final String instanceId,
                           final int numOfRedirect,
                           final long sessionTime,
                           @NotNull final List<RedirectInfo> redirectUrls,
                           @NotNull final String lastUrl,
                           @NotNull final String lastHtml,
                           @NotNull final String lastImage,
                           @NotNull final String publisherId,
                           @NotNull final String metaData) {
        super();

        // Seven object arguments go to the dispatcher in constructor order, each with a label from
        // StringDecryptor, before any field is set. numOfRedirect and sessionTime are primitives
        // and get no such call.
        CallDispatcher.obfuscate(828, null,
                new Object[]{instanceId, StringDecryptor.decryptString("8a9991f0c701277c8b5240d1dd35e513")});
        CallDispatcher.obfuscate(829, null,
                new Object[]{redirectUrls, StringDecryptor.decryptString("9a9e7cffde4b564a44a0f4c32bce78a9")});
        CallDispatcher.obfuscate(830, null,
                new Object[]{lastUrl, StringDecryptor.decryptString("b28f4e6fe00b9a95ef2a254c68d5ea95")});
        CallDispatcher.obfuscate(831, null,
                new Object[]{lastHtml, StringDecryptor.decryptString("7b8bf2284be0a4b5fc6a1981b21f4cc1")});
        CallDispatcher.obfuscate(832, null,
                new Object[]{lastImage, StringDecryptor.decryptString("4d87741740968134a5d0a4aedd2fd19e")});
        CallDispatcher.obfuscate(833, null,
                new Object[]{publisherId, StringDecryptor.decryptString("03c8d33af9bcf1354c9bb8309ff0a18b")});
        CallDispatcher.obfuscate(834, null,
                new Object[]{metaData, StringDecryptor.decryptString("5b4ec3537753b275b749c93915f851a5")});
        this.instanceId = instanceId;
        this.numOfRedirect = numOfRedirect;
        this.sessionTime = sessionTime;
        this.redirectUrls = redirectUrls;
        this.lastUrl = lastUrl;
        this.lastHtml = lastHtml;
        this.lastImage = lastImage;
        this.publisherId = publisherId;
        this.metaData = metaData;
    }

    /**
     * Each getter returns the stored reference itself; no getter wraps or rebuilds its value.
     */
    @NotNull
    public final String getInstanceId() {
        return instanceId;
    }

    @NotNull
    public final String getLastHtml() {
        return lastHtml;
    }

    @NotNull
    public final String getLastImage() {
        return lastImage;
    }

    @NotNull
    public final String getLastUrl() {
        return lastUrl;
    }

    @NotNull
    public final String getMetaData() {
        return metaData;
    }

    public final int getNumOfRedirect() {
        return numOfRedirect;
    }

    @NotNull
    public final String getPublisherId() {
        return publisherId;
    }

    @NotNull
    public final List<RedirectInfo> getRedirectUrls() {
        return redirectUrls;
    }

    public final long getSessionTime() {
        return sessionTime;
    }

    /**
     * component1 to component9 follow constructor order, not the alphabetical order of the getters
     * above, and they match the parameter order of copy.
     */
    @NotNull
    public final String component1() {
        return instanceId;
    }

    public final int component2() {
        return numOfRedirect;
    }

    public final long component3() {
        return sessionTime;
    }

    @NotNull
    public final List<RedirectInfo> component4() {
        return redirectUrls;
    }

    @NotNull
    public final String component5() {
        return lastUrl;
    }

    @NotNull
    public final String component6() {
        return lastHtml;
    }

    @NotNull
    public final String component7() {
        return lastImage;
    }

    @NotNull
    public final String component8() {
        return publisherId;
    }

    @NotNull
    public final String component9() {
        return metaData;
    }

    @NotNull
    public final WebSessionState copy(@NotNull final String instanceId,
                                      final int numOfRedirect,
                                      final long sessionTime,
                                      @NotNull final List<RedirectInfo> redirectUrls,
                                      @NotNull final String lastUrl,
                                      @NotNull final String lastHtml,
                                      @NotNull final String lastImage,
                                      @NotNull final String publisherId,
                                      @NotNull final String metaData) {
        // All seven object arguments are checked with the same labels the constructor uses, and
        // the constructor then runs its own calls on the same values. No field of the receiver is
        // read.
        PageTask.checkNotNullArgument(instanceId, StringDecryptor.decryptString("8a9991f0c701277c8b5240d1dd35e513"));
        PageTask.checkNotNullArgument(redirectUrls, StringDecryptor.decryptString("9a9e7cffde4b564a44a0f4c32bce78a9"));
        PageTask.checkNotNullArgument(lastUrl, StringDecryptor.decryptString("b28f4e6fe00b9a95ef2a254c68d5ea95"));
        PageTask.checkNotNullArgument(lastHtml, StringDecryptor.decryptString("7b8bf2284be0a4b5fc6a1981b21f4cc1"));
        PageTask.checkNotNullArgument(lastImage, StringDecryptor.decryptString("4d87741740968134a5d0a4aedd2fd19e"));
        PageTask.checkNotNullArgument(publisherId, StringDecryptor.decryptString("03c8d33af9bcf1354c9bb8309ff0a18b"));
        PageTask.checkNotNullArgument(metaData, StringDecryptor.decryptString("5b4ec3537753b275b749c93915f851a5"));
        return new WebSessionState(instanceId, numOfRedirect, sessionTime, redirectUrls, lastUrl, lastHtml, lastImage,
                publisherId, metaData);
    }

    // Copy with defaults: each bit set in mask takes that value from the source instead of the argument.
    @NotNull
    public static WebSessionState copyDefault(WebSessionState source, String instanceId, int numOfRedirect,
                                              long sessionTime, List redirectUrls, String lastUrl, String lastHtml,
                                              String lastImage, String publisherId, String metaData, int mask,
                                              Object marker) {
        // Bit values follow constructor order: 1 instanceId, 2 numOfRedirect, 4 sessionTime, 8
        // redirectUrls, 16 lastUrl, 32 lastHtml, 64 lastImage, 128 publisherId and 256 metaData.
        // For example, mask 48 (16 + 32) keeps lastUrl and lastHtml from source and takes the
        // other seven values from the arguments. Mask 511 reproduces source field for field.
        if ((mask & 1) != 0) {
            instanceId = source.instanceId;
        }

        if ((mask & 2) != 0) {
            numOfRedirect = source.numOfRedirect;
        }

        if ((mask & 4) != 0) {
            sessionTime = source.sessionTime;
        }

        if ((mask & 8) != 0) {
            redirectUrls = source.redirectUrls;
        }

        if ((mask & 16) != 0) {
            lastUrl = source.lastUrl;
        }

        if ((mask & 32) != 0) {
            lastHtml = source.lastHtml;
        }

        if ((mask & 64) != 0) {
            lastImage = source.lastImage;
        }

        if ((mask & 128) != 0) {
            publisherId = source.publisherId;
        }

        if ((mask & 256) != 0) {
            metaData = source.metaData;
        }

        // Going through copy checks every chosen object value, so an argument whose bit is clear
        // must itself pass the checks.
        return source.copy(instanceId, numOfRedirect, sessionTime, redirectUrls, lastUrl, lastHtml, lastImage,
                publisherId, metaData);
    }

    @Override
    public String toString() {
        // Places each field between label strings from StringDecryptor, in constructor order.
        // redirectUrls is rendered by the list's own toString, and the closing string is the same
        // one RedirectInfo.toString ends with.
        return StringDecryptor.decryptString("1c8155247d43f8a5de8c31863d860b9e2a3c6eb82d3a4c1d2f2b3f00ad805631") + instanceId + StringDecryptor.decryptString("eaa0bf31b05fd9ea02de5cc52c60710fa20f91246deb730177b46e6555501c73") + numOfRedirect
                + StringDecryptor.decryptString("25cb7b257b46a44ac2f9c6501c629497") + sessionTime + StringDecryptor.decryptString("f04288450669f9282abed891a9fff30b") + redirectUrls + StringDecryptor.decryptString("79b435b2dce137f136a1fc15d85d6208") + lastUrl
                + StringDecryptor.decryptString("c76eef23a7ddd8ab56d32b530b1ad7ed") + lastHtml + StringDecryptor.decryptString("e1a8f178750ae5c01644f9466f2bcafc") + lastImage + StringDecryptor.decryptString("b4d7a4485937ff55dbea86ba4454a7a9") + publisherId
                + StringDecryptor.decryptString("3f736c746efdc57d1c88ca1b8e428f35") + metaData + StringDecryptor.decryptString("46ec700ade2be9b1321a3016a66306a0");
    }

    @Override
    public int hashCode() {
        String instanceId = this.instanceId;
        // Uses the same 31-multiplier scheme as RedirectInfo: each step adds one field's hash and
        // then multiplies by 31, with a null field counting as 0. For an instanceId hash of 0 and
        // numOfRedirect 2, the first step gives (0 * 31 + 2) * 31 = 62.
        int result = ((instanceId != null ? instanceId.hashCode() : 0) * 31 + numOfRedirect) * 31;
        long sessionTime = this.sessionTime;
        List redirectUrls = this.redirectUrls;
        // sessionTime is folded to an int by XORing its upper 32 bits into its lower bits, so
        // 4294967296 (2^32) becomes 1. redirectUrls contributes the list's hashCode, which by the
        // List contract combines each RedirectInfo.hashCode in order.
        result = ((result + (int) (sessionTime ^ sessionTime >>> 32)) * 31
                + (redirectUrls != null ? redirectUrls.hashCode() : 0)) * 31;
        String lastUrl = this.lastUrl;
        result = (result + (lastUrl != null ? lastUrl.hashCode() : 0)) * 31;
        String lastHtml = this.lastHtml;
        result = (result + (lastHtml != null ? lastHtml.hashCode() : 0)) * 31;
        String lastImage = this.lastImage;
        result = (result + (lastImage != null ? lastImage.hashCode() : 0)) * 31;
        String publisherId = this.publisherId;
        result = (result + (publisherId != null ? publisherId.hashCode() : 0)) * 31;
        String metaData = this.metaData;
        // The last field is added with no trailing multiply, so metaData shifts the result only by
        // its own hash.
        return result + (metaData != null ? metaData.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        // When both references are the same instance, the method returns true at once without
        // comparing any fields.
        if (this != other) {
            if (other instanceof WebSessionState) {
                WebSessionState that = (WebSessionState) other;
                // Each object field goes to the dispatcher paired with the other record's field,
                // and the two primitives are compared with ==. The && chain stops at the first
                // differing field, so the order of the checks decides how much work an unequal
                // pair costs.
                if ((Boolean) CallDispatcher.obfuscate(835, null, new Object[]{this.instanceId, that.instanceId})
                        && this.numOfRedirect == that.numOfRedirect
                        && this.sessionTime == that.sessionTime
                        && (Boolean) CallDispatcher.obfuscate(836, null, new Object[]{this.redirectUrls, that.redirectUrls})
                        && (Boolean) CallDispatcher.obfuscate(837, null, new Object[]{this.lastUrl, that.lastUrl})
                        && (Boolean) CallDispatcher.obfuscate(838, null, new Object[]{this.lastHtml, that.lastHtml})
                        && (Boolean) CallDispatcher.obfuscate(839, null, new Object[]{this.lastImage, that.lastImage})
                        && (Boolean) CallDispatcher.obfuscate(840, null, new Object[]{this.publisherId, that.publisherId})
                        && (Boolean) CallDispatcher.obfuscate(841, null, new Object[]{this.metaData, that.metaData})) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
