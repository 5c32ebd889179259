/*
 * Player panel whose layout the Fragment constructor inflates. After inflation it shows the
 * current song, and PlaybackClickListener instances with index 0 and 1 handle taps on the title
 * and text.
 */
package code.name.monkey.retromusic.fragments.player.fit;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.click.PlaybackClickListener;

import code.name.monkey.retromusic.R;

import uiutil.UiHelpers;

public class FitPlaybackControlsFragment extends Fragment {
    public FitPlaybackControlsFragment() {
        super(R.layout.fragment_fit_playback_controls);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        UiHelpers.showCurrentSong(view);
        view.findViewById(R.id.title).setOnClickListener(new PlaybackClickListener(this, 0));
        view.findViewById(R.id.text).setOnClickListener(new PlaybackClickListener(this, 1));
    }
}
