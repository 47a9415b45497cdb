package app.ads.verification.sdk.core.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AudioVolumeObserverTest {

    @Test
    public void theVolumeIsSentOnRegisterAndThenOnlyWhenItChanges() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = app.getSystemService(AudioManager.class);
        // The service's name is a hidden text: this host serves the audio manager for any name.
        Context host = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return audio;
            }
        };
        // Volumes are reported as a fraction of the music stream's maximum: level 3 with a maximum
        // of 15 gives 0.2.
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        List<Float> heard = new ArrayList<>();
        AudioVolumeObserver observer = new AudioVolumeObserver(new Handler(Looper.getMainLooper()), host, new ViewTracker(), heard::add);

        // Registering reports the current volume at once.
        observer.register();
        assertEquals(List.of(3f / max), heard);
        // A change notice with an unchanged volume reports nothing.
        settingChanged(app);
        assertEquals(List.of(3f / max), heard);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        settingChanged(app);
        // Two notices for one change report it only once.
        settingChanged(app);
        assertEquals(List.of(3f / max, 6f / max), heard);
        observer.unregister();
    }

    private static void settingChanged(Application app) {
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        // Idling the main looper runs the observer on its handler, so the next check sees the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
