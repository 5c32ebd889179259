package code.name.monkey.retromusic.fragments.base;

import androidx.fragment.app.Fragment;

import code.name.monkey.retromusic.activities.MainActivity;

public abstract class AbsMainActivityFragment extends Fragment {
    public MainActivity hostActivity() {
        return (MainActivity) requireActivity();
    }
}
