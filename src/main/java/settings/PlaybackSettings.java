package settings;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.preference.PreferenceManager;

/** Saved playback speed and pitch (floats "playback_speed" and "playback_pitch" in the default preferences). */
public final class PlaybackSettings {
    public static SharedPreferences prefs;

    /**
     * Must run before playbackSpeed; until then prefs is null and reading throws
     * NullPointerException.
     */
    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static float playbackSpeed() {
        // Gives 1f while the speed was never saved.
        return prefs.getFloat("playback_speed", 1f);
    }
}
