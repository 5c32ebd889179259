package code.name.monkey.retromusic.fragments.playlists;

import code.name.monkey.retromusic.fragments.base.AbsMainActivityFragment;

public class PlaylistDetailsFragment extends AbsMainActivityFragment {
}
