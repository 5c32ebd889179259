package code.name.monkey.retromusic.fragments.other;

import code.name.monkey.retromusic.fragments.base.AbsMainActivityFragment;

import databinding.DetailListBinding;

public class DetailListFragment extends AbsMainActivityFragment {
    public DetailListBinding _binding;
}
