package code.name.monkey.retromusic.fragments.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.lyrics.tasks.DispatchRunnable;

import code.name.monkey.retromusic.activities.MainActivity;

public abstract class AbsMainActivityFragment extends Fragment {
    /**
     * Throws if the fragment is not attached, or if its activity is not a MainActivity.
     */
    public MainActivity hostActivity() {
        return (MainActivity) requireActivity();
    }

    /** Postpones the enter transition until the DispatchRunnable of this screen's kind, posted on its view, runs. */
    public void postponeTransitionUntilPosted(View view, int kind) {
        // The postpone comes first, so the transition cannot start before the posted runnable
        // runs.
        postponeEnterTransition();
        view.post(new DispatchRunnable(view, this, kind));
    }
}
