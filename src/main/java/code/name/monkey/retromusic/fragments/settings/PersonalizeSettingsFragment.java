package code.name.monkey.retromusic.fragments.settings;

import android.os.Bundle;

public class PersonalizeSettingsFragment extends AbsSettingsFragment {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    /** Personalize settings change the look, so the activity is rebuilt. */
    public void applyChanges() {
        requireActivity().recreate();
    }
}
