package app.ui.click;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import code.name.monkey.retromusic.fragments.player.fit.FitPlaybackControlsFragment;

import navigation.PlayerNavigation;

/**
 * An action of 0 opens the primary destination. Every other value opens the secondary one.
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
        // requireActivity throws IllegalStateException once the fragment is detached.
        FragmentActivity requireActivity = this.fragment.requireActivity();

        if (action == 0) {
            PlayerNavigation.openPrimary(requireActivity);
        } else {
            PlayerNavigation.openSecondary(requireActivity);
        }
    }
}
