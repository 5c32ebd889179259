/*
 * Static display helpers for music: the MediaStore album-art Uri of an album id, an artist's
 * counts as localized plural text, summed song durations, and milliseconds as clock text.
 */
package code.name.monkey.retromusic.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import code.name.monkey.retromusic.R;
import code.name.monkey.retromusic.model.Artist;
import code.name.monkey.retromusic.model.Song;

import java.util.List;
import java.util.Locale;

public final class MusicUtil {
    /** The MediaStore album art of an album. */
    public static Uri albumArtUri(long albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    public static String artistInfo(Context context, Artist artist) {
        Resources res = context.getResources();
        int albums = artist.getAlbumCount(), songs = artist.getSongCount();
        // Each plural string gets its count twice, once to choose the form and once as the format
        // argument; the two parts are joined with a bullet.
        return res.getQuantityString(R.plurals.albums, albums, albums) + " • " + res.getQuantityString(R.plurals.albumSongs, songs, songs);
    }

    public static long totalDuration(List<Song> songs) {
        long total = 0;
        for (Song song : songs) total += song.getDuration();
        return total;
    }

    public static String readableDuration(long ms) {
        long s = ms / 1000, h = s / 3600;
        // Counts whole seconds and truncates the rest, and shows hours only when nonzero: 3 725
        // 000 ms gives 1:02:05, and 185 000 ms gives 3:05.
        return h > 0 ? String.format(Locale.getDefault(), "%d:%02d:%02d", h, s / 60 % 60, s % 60)
                : String.format(Locale.getDefault(), "%d:%02d", s / 60, s % 60);
    }
}
