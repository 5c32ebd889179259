package code.name.monkey.retromusic.fragments.player.fit;

import androidx.fragment.app.Fragment;

public class FitPlaybackControlsFragment extends Fragment {
}
