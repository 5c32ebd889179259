/*
 * Genre screen that shows a blank View and postpones its enter transition until the runnable
 * posted on that view runs.
 */
package code.name.monkey.retromusic.fragments.genres;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import code.name.monkey.retromusic.fragments.base.AbsMainActivityFragment;

public class GenreDetailsFragment extends AbsMainActivityFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        postponeTransitionUntilPosted(view, 25);
    }
}
