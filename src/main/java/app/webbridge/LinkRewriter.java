/*
 * Inserts one prefix string into an HTML document at the first place one of seven case-insensitive
 * patterns matches, ignoring matches that begin inside the spans found by findSkipRanges.
 * rewriteUrl builds the prefix from a proxy path and hands it to rewriteLinks. rewriteLinks
 * computes the skip spans once, then tries the patterns in a fixed order and stops at the first
 * success. One helper inserts the prefix right after a match, the other rebuilds the end of the
 * match around its captured group. When nothing matches, the prefix goes at the very start.
 */
package app.webbridge;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import runtime.strings.StringDecryptor;
import protect.dispatch.Dispatcher;

public class LinkRewriter {

    /**
     * Compiled once when the class loads. Patterns passed to replaceQuotedMatch must define
     * capture group 1 and match at least two characters, because that helper reads group(1) and
     * cuts two characters off the end of the match.
     */
    private static final Pattern srcPattern = Pattern.compile(StringDecryptor.decryptString("1162f822498702a2198b1bb0a8b97dbf3dbccd78741a91505564f51051eb89c8"), Pattern.CASE_INSENSITIVE);
    private static final Pattern hrefPattern = Pattern.compile(StringDecryptor.decryptString("1162f822498702a2198b1bb0a8b97dbf09db855058c90f72cf37e597973cf211"), Pattern.CASE_INSENSITIVE);
    private static final Pattern quotedLinkPattern = Pattern.compile(StringDecryptor.decryptString("458348ff7587660a03466219a6ad9e479678601136335906d907172299affe18"), Pattern.CASE_INSENSITIVE);
    private static final Pattern singleQuotedPattern = Pattern.compile(StringDecryptor.decryptString("458348ff7587660a03466219a6ad9e4761033b1235e39ff3051289c001b4bea3"), Pattern.CASE_INSENSITIVE);
    private static final Pattern scriptPattern = Pattern.compile(StringDecryptor.decryptString("36e5e3c7f520cb999971dfa85525f6689678601136335906d907172299affe18"), Pattern.CASE_INSENSITIVE);
    private static final Pattern cssUrlPattern = Pattern.compile(StringDecryptor.decryptString("36e5e3c7f520cb999971dfa85525f66861033b1235e39ff3051289c001b4bea3"), Pattern.CASE_INSENSITIVE);
    private static final Pattern importPattern = Pattern.compile(StringDecryptor.decryptString("6d6b9bcda26879611ad7d5186443e947a20f91246deb730177b46e6555501c73"), Pattern.CASE_INSENSITIVE);

    public static String rewriteUrl(String proxyPath, String html) {
        // The prefix is the proxy path placed between two stored strings; a null proxyPath is
        // concatenated as the text "null" rather than rejected.
        String base = StringDecryptor.decryptString("7865d5396ec17a3f6848dfec2383aab6752c638539fb7d514318b21dc9f8f0fa") + proxyPath + StringDecryptor.decryptString("345df770c2350be77cbb66b7fde84564");
        return rewriteLinks(html, base);
    }

    /**
     * Bounds are inclusive at both ends, so a match that starts exactly at a span's end index
     * still counts as skipped; a null array skips nothing.
     */
    private static boolean isInSkipRanges(int position, int[][] ranges) {
        if (ranges == null) {
            return false;
        }
        for (int[] range : ranges) {
            if (position >= range[0] && position <= range[1]) {
                return true;
            }
        }
        return false;
    }

    private static boolean replaceFirstOutsideRanges(String html, StringBuilder sb, Pattern pattern, String base, int[][] skipRanges) {
        Matcher m = pattern.matcher(html);
        int searchFrom = 0;
        // Only a match's start position is tested, so a match that begins before a span and runs
        // into it is accepted. Each search resumes at the previous match's end, so overlapping
        // candidates are not retried.
        while (m.find(searchFrom)) {
            int matchStart = m.start();
            searchFrom = m.end();
            if (!isInSkipRanges(matchStart, skipRanges)) {
                // The whole match is kept and the prefix follows it. sb is written only on
                // success, so a call that finds nothing leaves sb empty for the next attempt.
                sb.append(html.substring(0, m.end()));
                sb.append(base);
                sb.append(html.substring(m.end()));
                return true;
            }
        }
        return false;
    }

    // Collects the spans between an opening and a closing marker; an unclosed span runs to the end.
    private static int[][] findSkipRanges(String html) {
        ArrayList<int[]> ranges = new ArrayList<>();
        int length = html.length();
        int i = 0;
        while (i < length) {
            int commentStart = html.indexOf(StringDecryptor.decryptString("4777c6ca88ad38e5bb09dbbafee6c9a3"), i);
            if (commentStart < 0) {
                break;
            }
            int commentEnd = html.indexOf(StringDecryptor.decryptString("d60ad7b26440ec254a7b379f6486adfe"), commentStart);
            if (commentEnd < 0) {
                ranges.add(new int[]{commentStart, length});
                break;
            }
            ranges.add(new int[]{commentStart, commentEnd});
            // Scanning resumes after the closing marker, so spans never overlap and each opening
            // marker starts at most one span.
            i = commentEnd + StringDecryptor.decryptString("d60ad7b26440ec254a7b379f6486adfe").length();
        }
        return ranges.toArray(new int[0][0]);
    }

    private static boolean replaceQuotedMatch(String html, StringBuilder sb, Pattern pattern, String base, int[][] skipRanges) {
        Matcher m = pattern.matcher(html);
        int searchFrom = 0;
        while (m.find(searchFrom)) {
            int matchStart = m.start();
            searchFrom = m.end();
            if (!isInSkipRanges(matchStart, skipRanges)) {
                // The last two characters of the match are dropped and replaced by a stored
                // string, the prefix, a second stored string, group 1 and the first string again.
                // For a match ending at 40, html[0,38) is copied before the insertion and html
                // from 40 onward after it.
                sb.append(html.substring(0, m.end() - 2));
                sb.append(StringDecryptor.decryptString("3dbccd78741a91505564f51051eb89c8"));
                sb.append(base);
                sb.append(StringDecryptor.decryptString("3a9f5b185d56d428f652fc122768cea7"));
                sb.append(m.group(1));
                sb.append(StringDecryptor.decryptString("3dbccd78741a91505564f51051eb89c8"));
                sb.append(html.substring(m.end()));
                return true;
            }
        }
        return false;
    }

    static String rewriteLinks(String html, String base) {
        Dispatcher.obfuscate(253, null, new Object[]{html, StringDecryptor.decryptString("19f902b86b4281c8449eefd60752fe391b5fb1982dfcb37d3bfd6ffc5cc95394")});
        int[][] skipRanges = findSkipRanges(html);
        StringBuilder sb = new StringBuilder(html.length() + base.length() + 16);
        // This order decides which spot wins when several patterns match. Each helper appends to
        // sb only when it returns true, so the same empty builder can be reused down the chain.
        if (replaceQuotedMatch(html, sb, hrefPattern, base, skipRanges)) {
            return sb.toString();
        }
        if (replaceFirstOutsideRanges(html, sb, srcPattern, base, skipRanges)) {
            return sb.toString();
        }
        if (replaceQuotedMatch(html, sb, singleQuotedPattern, base, skipRanges)) {
            return sb.toString();
        }
        if (replaceFirstOutsideRanges(html, sb, quotedLinkPattern, base, skipRanges)) {
            return sb.toString();
        }
        if (replaceQuotedMatch(html, sb, cssUrlPattern, base, skipRanges)) {
            return sb.toString();
        }
        if (replaceFirstOutsideRanges(html, sb, scriptPattern, base, skipRanges)) {
            return sb.toString();
        }
        if (replaceFirstOutsideRanges(html, sb, importPattern, base, skipRanges)) {
            return sb.toString();
        }
        // No pattern matched outside a skip span, so the prefix goes before the whole document.
        return base + html;
    }
}
