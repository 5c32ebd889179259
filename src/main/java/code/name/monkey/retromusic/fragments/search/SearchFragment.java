package code.name.monkey.retromusic.fragments.search;

import code.name.monkey.retromusic.fragments.base.AbsMainActivityFragment;

public class SearchFragment extends AbsMainActivityFragment {
}
