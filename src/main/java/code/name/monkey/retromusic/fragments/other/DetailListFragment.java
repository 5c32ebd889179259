/*
 * Builds a DetailListBinding from the inflater's context and returns its emptyView as the
 * fragment's whole view. The binding is kept in _binding.
 */
package code.name.monkey.retromusic.fragments.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import code.name.monkey.retromusic.fragments.base.AbsMainActivityFragment;

import databinding.DetailListBinding;

public class DetailListFragment extends AbsMainActivityFragment {
    public DetailListBinding _binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _binding = new DetailListBinding(inflater.getContext());
        return _binding.emptyView;
    }
}
