package code.name.monkey.retromusic.fragments.base;

import androidx.fragment.app.Fragment;

public abstract class AbsMainActivityFragment extends Fragment {
}
