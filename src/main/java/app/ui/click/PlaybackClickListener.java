/*
 * Turns a click into navigation, from the controls fragment's activity, to an album or artist
 * screen chosen by action.
 */
package app.ui.click;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import code.name.monkey.retromusic.fragments.player.fit.FitPlaybackControlsFragment;

import uiutil.UiHelpers;

/**
 * An action of 0 opens the current song's album. Every other value opens its artist.
 */
public final class PlaybackClickListener implements View.OnClickListener {
    public final int action;
    public final FitPlaybackControlsFragment fragment;

    public PlaybackClickListener(FitPlaybackControlsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // click arrives.
        FragmentActivity requireActivity = this.fragment.requireActivity();

        if (action == 0) {
            UiHelpers.goToAlbum(requireActivity);
        } else {
            UiHelpers.goToArtist(requireActivity);
        }
    }
}
