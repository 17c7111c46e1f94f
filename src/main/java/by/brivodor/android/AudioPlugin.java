/*
 * Reports the media stream's volume as a fraction of its maximum, from 0 for silent up to 1 for
 * full.
 */
package by.brivodor.android;

import android.content.Context;
import android.media.AudioManager;

public class AudioPlugin {
    public static float isSoundEnabled(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.getRingerMode();
        // Both volumes are held as floats so the division keeps its fraction; 7 of 15 gives about
        // 0.47.
        float sound = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float maxSound = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (sound > 0)
        {
            return sound / maxSound;
        }
        return 0;
    }
}
