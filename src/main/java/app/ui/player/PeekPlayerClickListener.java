/*
 * Handles clicks in the peek player screen. Action 0 opens the album and action 1 the artist, both
 * through UiHelpers with the fragment's activity, and any other action acts as a back press.
 */
package app.ui.player;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import code.name.monkey.retromusic.fragments.player.peek.PeekPlayerFragment;

import runtime.NullChecks;

import uiutil.UiHelpers;

public final class PeekPlayerClickListener implements View.OnClickListener {

    public final int action;
    public final PeekPlayerFragment fragment;

    public PeekPlayerClickListener(PeekPlayerFragment peekPlayerFragment, int i) {
        this.action = i;
        this.fragment = peekPlayerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FragmentActivity requireActivity = this.fragment.requireActivity();
                // requireActivity throws if the fragment is not attached to an activity; its
                // result is then checked as non-null.
                NullChecks.checkNotNullValue("requireActivity(...)", requireActivity);
                UiHelpers.goToAlbum(requireActivity);
                break;
            case 1:
                FragmentActivity requireActivity2 = this.fragment.requireActivity();
                NullChecks.checkNotNullValue("requireActivity(...)", requireActivity2);
                UiHelpers.goToArtist(requireActivity2);
                break;
            default:
                // Going through the activity's OnBackPressedDispatcher lets registered back
                // callbacks handle the press before the default back behavior.
                this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
        }
    }
}
