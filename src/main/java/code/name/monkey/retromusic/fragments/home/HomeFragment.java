package code.name.monkey.retromusic.fragments.home;

import code.name.monkey.retromusic.fragments.base.AbsMainActivityFragment;

public class HomeFragment extends AbsMainActivityFragment {
}
