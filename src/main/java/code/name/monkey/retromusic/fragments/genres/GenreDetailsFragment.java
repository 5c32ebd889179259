package code.name.monkey.retromusic.fragments.genres;

import code.name.monkey.retromusic.fragments.base.AbsMainActivityFragment;

public class GenreDetailsFragment extends AbsMainActivityFragment {
}
