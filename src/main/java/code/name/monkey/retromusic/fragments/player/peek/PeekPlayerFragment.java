/*
 * Player panel inflated from fragment_peek_player by the Fragment constructor. It shows the
 * current song, and one PeekPlayerClickListener class serves the title, text and close views, told
 * apart by index 0, 1 and 2.
 */
package code.name.monkey.retromusic.fragments.player.peek;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.player.PeekPlayerClickListener;

import code.name.monkey.retromusic.R;

import uiutil.UiHelpers;

public class PeekPlayerFragment extends Fragment {
    public PeekPlayerFragment() {
        super(R.layout.fragment_peek_player);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        UiHelpers.showCurrentSong(view);
        view.findViewById(R.id.title).setOnClickListener(new PeekPlayerClickListener(this, 0));
        view.findViewById(R.id.text).setOnClickListener(new PeekPlayerClickListener(this, 1));
        view.findViewById(R.id.close).setOnClickListener(new PeekPlayerClickListener(this, 2));
    }
}
