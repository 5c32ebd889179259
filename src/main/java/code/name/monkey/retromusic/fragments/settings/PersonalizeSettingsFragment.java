/*
 * Loads the personalize preferences. A change to now_playing_screen runs two SwitchingDelegate
 * handlers, one given the preference and one given this fragment. applyChanges recreates the
 * activity.
 */
package code.name.monkey.retromusic.fragments.settings;

import android.os.Bundle;

import androidx.preference.Preference;

import app.analytics.SwitchingDelegate;

import code.name.monkey.retromusic.R;

public class PersonalizeSettingsFragment extends AbsSettingsFragment {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.pref_personalize, rootKey);
        // The key must exist in pref_personalize, since the result is used without a null check.
        Preference nowPlayingScreen = findPreference("now_playing_screen");
        nowPlayingScreen.setOnPreferenceChangeListener((preference, value) -> {
            new SwitchingDelegate(21, preference).onValueChanged(preference, value);
            new SwitchingDelegate(3, this).onValueChanged(preference, value);
            // Returning true lets the new value be stored, which MainActivity.showNowPlaying reads
            // next time.
            return true;
        });
    }

    /** Personalize settings change the look, so the activity is rebuilt. */
    public void applyChanges() {
        requireActivity().recreate();
    }
}
