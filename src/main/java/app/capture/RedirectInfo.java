/*
 * Holds one redirect step in final fields: a URL, a long load time, an int response code and a
 * list of cookie strings. The constructor and copy check the two object arguments before use. copy
 * and copyDefault build a new instance rather than changing this one. equals and hashCode cover
 * all four fields, so two steps built from the same values compare equal and hash alike.
 */
package app.capture;

import java.util.List;

import runtime.dispatch.CallDispatcher;
import runtime.strings.StringDecryptor;

import org.jetbrains.annotations.NotNull;

import app.support.core.PageTask;

/**
 * One step of a redirect chain: its URL, load time, response code and cookies.
 */
public final class RedirectInfo {

    private final String url;


    private final long loadTime;

    private final int response;


    /**
     * A raw List holding the cookie strings. The constructor stores the caller's reference as
     * given, so later changes to that list show in getCookies, equals and hashCode.
     */
    private final List cookies;


    public RedirectInfo(@NotNull final String url,
                        final long loadTime,
                        final int response,
                        @NotNull final List<String> cookies) {
        super();

        // Each object argument goes to the dispatcher with a label from StringDecryptor before any
        // field is assigned. The primitives loadTime and response get no such call.
        CallDispatcher.obfuscate(768, null,
                new Object[]{url, StringDecryptor.decryptString("baef103392a458beb323a959abe14d94")});
        CallDispatcher.obfuscate(769, null,
                new Object[]{cookies, StringDecryptor.decryptString("0ba1a80860e61ee47d198730a4b07c5a")});
        this.url = url;
        this.loadTime = loadTime;
        this.response = response;
        this.cookies = cookies;
    }

    @NotNull
    public final String getUrl() {
        return url;
    }


    public final long getLoadTime() {
        return loadTime;
    }

    public final int getResponse() {
        return response;
    }

    @NotNull
    public final List<String> getCookies() {
        return this.cookies;
    }

    /**
     * component1 to component4 return the fields in constructor order, which is also the parameter
     * order of copy.
     */
    @NotNull
    public final String component1() {
        return url;
    }

    public final long component2() {
        return loadTime;
    }

    public final int component3() {
        return response;
    }

    @NotNull
    public final List<String> component4() {
        return cookies;
    }

    @NotNull
    public final RedirectInfo copy(@NotNull final String url,
                                   final long loadTime,
                                   final int response,
                                   @NotNull final List<String> cookies) {
        // Both object arguments are checked with the same labels the constructor uses. The
        // receiver is only used to call the method, and none of its fields are read.
        PageTask.checkNotNullArgument(url, StringDecryptor.decryptString("baef103392a458beb323a959abe14d94"));
        PageTask.checkNotNullArgument(cookies, StringDecryptor.decryptString("0ba1a80860e61ee47d198730a4b07c5a"));
        return new RedirectInfo(url, loadTime, response, cookies);
    }


    // Copy with defaults: each bit set in mask takes that value from the source instead of the argument.
    @NotNull
    public static RedirectInfo copyDefault(RedirectInfo source, String url, long loadTime, int response, List cookies,
                                           int mask, Object marker) {
        // Bit values are 1 for url, 2 for loadTime, 4 for response and 8 for cookies. With mask 5,
        // url and response come from source, while loadTime and cookies come from the arguments.
        // Mask 0 uses only the arguments, and mask 15 reproduces source.
        if ((mask & 1) != 0) {
            url = source.url;
        }

        if ((mask & 2) != 0) {
            loadTime = source.loadTime;
        }

        if ((mask & 4) != 0) {
            response = source.response;
        }

        if ((mask & 8) != 0) {
            cookies = source.cookies;
        }

        // Going through copy means the chosen url and cookies are checked again, including
        // arguments passed with their bit clear.
        return source.copy(url, loadTime, response, cookies);
    }

    @Override
    public String toString() {
        return StringDecryptor.decryptString("eb5d6302571ce1992a964c0cd6713c67b954bb6bc7ea8eb8a3461184f43d4de4") + url + StringDecryptor.decryptString("e4544e2b5cd62b038d4697c91b743520") + loadTime
                + StringDecryptor.decryptString("2e42649e2a37d6d0983c2967a221f44e") + response + StringDecryptor.decryptString("7bc25ac3479506aa897aa74403232514") + cookies
                + StringDecryptor.decryptString("46ec700ade2be9b1321a3016a66306a0");
    }

    @Override
    public int hashCode() {
        String url = this.url;
        int result = (url != null ? url.hashCode() : 0) * 31;
        long loadTime = this.loadTime;
        // The long is folded to an int by XORing its upper 32 bits into its lower bits: loadTime
        // 4294967301 (2^32 + 5) gives 5 ^ 1, which casts to 4. Each field is then added and
        // multiplied by 31, so field order changes the result.
        result = ((result + (int) (loadTime ^ loadTime >>> 32)) * 31 + response) * 31;
        List cookies = this.cookies;
        return result + (cookies != null ? cookies.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RedirectInfo) {
                RedirectInfo that = (RedirectInfo) other;
                // Reference fields are compared through the dispatcher and primitives with ==. The
                // && chain stops at the first mismatch.
                if ((Boolean) CallDispatcher.obfuscate(770, null, new Object[]{this.url, that.url})
                        && this.loadTime == that.loadTime
                        && this.response == that.response
                        && (Boolean) CallDispatcher.obfuscate(771, null, new Object[]{this.cookies, that.cookies})) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
