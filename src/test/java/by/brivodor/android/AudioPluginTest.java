/*
 * Checks that AudioPlugin.isSoundEnabled gives the music stream's volume as a fraction of its
 * maximum, and zero when the stream is muted.
 */
package by.brivodor.android;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AudioPluginTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    @Test
    public void givesMusicVolumeOverItsMaximum() {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // With a maximum of 15, volume 3 is expected to give 0.2; the 1e-6 delta absorbs float
        // rounding.
        assertEquals(3f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioPlugin.isSoundEnabled(context), 1e-6);
    }

    @Test
    public void givesZeroWhenMuted() {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        assertEquals(0f, AudioPlugin.isSoundEnabled(context), 0);
    }
}
