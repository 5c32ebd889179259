/*
 * Static UI helpers: tint a button with readable text, show PlayerRemote's current song in a view,
 * and navigate to that song's album or artist with its id as the only argument.
 */
package uiutil;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;

import code.name.monkey.retromusic.R;
import code.name.monkey.retromusic.model.Song;

import com.google.android.material.button.MaterialButton;

import navigation.Navigation;

import playback.PlayerRemote;

public final class UiHelpers {
    /** Fills the button with color; text and icon get black or white, whichever reads on it. */
    public static void tintAccentButton(MaterialButton button, int color) {
        button.setBackgroundTintList(ColorStateList.valueOf(color));
        // Luminance below 0.5 counts as dark. Color.BLACK (0) gets white, Color.WHITE (1) gets
        // black, and pure red (about 0.21) gets white.
        ColorStateList on = ColorStateList.valueOf(ColorUtils.calculateLuminance(color) < 0.5 ? Color.WHITE : Color.BLACK);
        button.setTextColor(on);
        button.setIconTint(on);
    }

    /** Shows the current song's title and artist in the view's title and text views. */
    public static void showCurrentSong(View view) {
        Song song = PlayerRemote.getCurrentSong();
        ((TextView) view.findViewById(R.id.title)).setText(song.getTitle());
        ((TextView) view.findViewById(R.id.text)).setText(song.artistName);
    }

    public static void goToAlbum(FragmentActivity activity) {
        Song song = PlayerRemote.getCurrentSong();
        // Does nothing when no song is current, and goToArtist behaves the same way.
        if (song != null) open(activity, R.id.albumDetailsFragment, "extra_album_id", song.albumId);
    }

    public static void goToArtist(FragmentActivity activity) {
        Song song = PlayerRemote.getCurrentSong();
        if (song != null) open(activity, R.id.artistDetailsFragment, "extra_artist_id", song.artistId);
    }

    private static void open(FragmentActivity activity, int destination, String key, long id) {
        Bundle args = new Bundle();
        args.putLong(key, id);
        // The Bundle carries only the one id under the given key; navigation options and extras
        // are null.
        Navigation.findNavController(activity).navigate(destination, args, null, null);
    }
}
