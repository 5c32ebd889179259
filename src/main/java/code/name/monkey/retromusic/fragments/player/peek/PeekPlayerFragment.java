package code.name.monkey.retromusic.fragments.player.peek;

import androidx.fragment.app.Fragment;

public class PeekPlayerFragment extends Fragment {
}
