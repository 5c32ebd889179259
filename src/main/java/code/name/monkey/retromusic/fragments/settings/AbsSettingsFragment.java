package code.name.monkey.retromusic.fragments.settings;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

public abstract class AbsSettingsFragment extends PreferenceFragmentCompat {
    /** Shows the new value as the summary: a list preference's entry label, else the value's text. */
    public static void setSummary(Preference preference, Object value) {
        // A null value becomes the text "null".
        String s = String.valueOf(value);
        if (preference instanceof ListPreference) {
            ListPreference list = (ListPreference) preference;
            int i = list.findIndexOfValue(s);
            // A value not among the entries gives -1, which clears the summary.
            preference.setSummary(i >= 0 ? list.getEntries()[i] : null);
        } else {
            preference.setSummary(s);
        }
    }
}
