/*
 * Tests AnimatorWrapper on a web session. It can be created only once per session, only before the
 * session starts, and not with a spec whose end mode is NONE. After start, each of its eight
 * playback calls loads a distinct script into the web view. Progress and range are checked before
 * anything is sent, and valid values are sent together with the current volume.
 */
package app.ads.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;

import app.transition.animator.AnimatorWrapper;
import app.webview.bridge.FloatSource;

public class AnimatorWrapperTest extends SessionTestBase {

    @Test
    public void eachEventAfterStartReachesThePage() {
        WebAdSession session = webSession(active);
        AnimatorWrapper media = AnimatorWrapper.create(session);
        // A second create on the same session throws, and calling start before session.start also
        // throws.
        assertThrows(IllegalStateException.class, () -> AnimatorWrapper.create(session));
        assertThrows(IllegalStateException.class, media::start);

        session.start();
        List<String> loads = loads(webView);
        int before = loads.size();
        media.start();
        media.pause();
        media.resume();
        media.stop();
        media.cancel();
        media.reset();
        media.restart();
        media.release();
        // Eight calls give eight new loads, and the HashSet size of eight shows that no two
        // scripts are equal.
        assertEquals(before + 8, loads.size());
        assertEquals(8, new HashSet<>(loads.subList(before, before + 8)).size());
    }

    @Test
    public void itIsMadeOnlyBeforeTheStartAndWhenTheConfigAllowsIt() {
        WebAdSession noEnd = webSession(TransitionSpec.create(ConnectionMode.ACTIVE, ConnectionMode.NONE, false));
        assertThrows(IllegalStateException.class, () -> AnimatorWrapper.create(noEnd));
        WebAdSession started = webSession(active);
        started.start();
        assertThrows(IllegalStateException.class, () -> AnimatorWrapper.create(started));
    }

    @Test
    public void progressAndRangeAreCheckedThenSentWithTheVolume() {
        WebAdSession session = webSession(active);
        AnimatorWrapper media = AnimatorWrapper.create(session);
        session.start();
        // Sets the stored volume, so the later events should carry 0.25.
        FloatSource.getInstance().onVolumeChanged(0.25f);
        List<String> loads = loads(webView);
        int before = loads.size();

        assertThrows(IllegalArgumentException.class, () -> media.setProgress(1.01f));
        assertThrows(IllegalArgumentException.class, () -> media.setProgress(-0.1f));
        // A first value of 0 and a second value above 1 are both refused, and no refused call
        // loads anything.
        assertThrows(IllegalArgumentException.class, () -> media.setRange(0f, 0.5f));
        assertThrows(IllegalArgumentException.class, () -> media.setRange(30f, 1.5f));
        assertEquals(before, loads.size());

        media.setProgress(0.5f);
        // The script carries the progress 0.5 and ends with the volume 0.25 as its last JSON
        // field.
        assertTrue(last(loads).contains(":0.5,") && last(loads).contains(":0.25}"));
        media.setRange(30f, 0.75f);
        String range = last(loads);
        // Both range values and the trailing volume 0.25 appear in the last script.
        assertTrue(range.contains(":30,") && range.contains(":0.75,") && range.contains(":0.25}"));
        assertEquals(before + 2, loads.size());
    }
}
