package app.webbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import runtime.strings.StringDecryptor;

public class LinkRewriterTest {
    // The texts of the code's own source pattern and skipped-span markers, as the code holds them.
    private static final String SRC = StringDecryptor.decryptString("1162f822498702a2198b1bb0a8b97dbf3dbccd78741a91505564f51051eb89c8");
    private static final String OPEN = StringDecryptor.decryptString("4777c6ca88ad38e5bb09dbbafee6c9a3");
    private static final String CLOSE = StringDecryptor.decryptString("d60ad7b26440ec254a7b379f6486adfe");

    @Test
    public void aPageWithNoPatternGetsTheBaseInFront() {
        String html = "<p>plain</p>";
        // With no match the base goes in front of the whole page, inside some prefix.
        String rewritten = LinkRewriter.rewriteUrl("/proxy/", html);
        assertTrue(rewritten.endsWith(html));
        assertTrue(rewritten.substring(0, rewritten.length() - html.length()).contains("/proxy/"));
        // An empty page is refused.
        assertThrows(IllegalArgumentException.class, () -> LinkRewriter.rewriteUrl("/proxy/", ""));
    }

    @Test
    public void theBaseGoesAfterTheFirstMatchOutsideASkippedSpan() {
        // Only the first match gets the base, inserted right after it.
        assertEquals("a" + SRC + "BASE" + "b" + SRC, LinkRewriter.rewriteLinks("a" + SRC + "b" + SRC, "BASE"));
        String skipped = OPEN + SRC + CLOSE;
        // A match inside a skipped span does not count.
        assertEquals(skipped + SRC + "BASE", LinkRewriter.rewriteLinks(skipped + SRC, "BASE"));
        // An unclosed span runs to the end of the page.
        assertEquals("BASE" + OPEN + SRC, LinkRewriter.rewriteLinks(OPEN + SRC, "BASE"));
    }
}
