/*
 * Shows one album. The view wires four clickable views to AlbumDetailsClickListener instances told
 * apart by index. On the first view creation the album is queried from MediaStore by the album id
 * in the arguments, and its album artist fills the artist text. The album field outlives the view,
 * so later view recreations reuse it; the binding is dropped in onDestroyView.
 */
package code.name.monkey.retromusic.fragments.albums;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.details.AlbumDetailsArgs;
import app.ui.details.AlbumDetailsClickListener;

import code.name.monkey.retromusic.fragments.base.AbsMainActivityFragment;
import code.name.monkey.retromusic.model.Album;
import code.name.monkey.retromusic.model.Song;

import databinding.AlbumContentBinding;
import databinding.AlbumDetailsBinding;

import java.util.ArrayList;
import java.util.List;

public class AlbumDetailsFragment extends AbsMainActivityFragment {
    public Album album;
    public boolean showAlbumArtist;
    public AlbumDetailsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AlbumDetailsBinding.inflate(inflater, container);
        AlbumContentBinding c = binding.content;
        c.artistText.setOnClickListener(new AlbumDetailsClickListener(this, 0));
        c.primaryButton.setOnClickListener(new AlbumDetailsClickListener(this, 1));
        c.secondaryButton.setOnClickListener(new AlbumDetailsClickListener(this, 2));
        c.descriptionText.setOnClickListener(new AlbumDetailsClickListener(this, 3));
        // Queries only while no album is cached and arguments exist. Without arguments the artist
        // text stays unset.
        if (album == null && getArguments() != null) {
            album = loadAlbum(AlbumDetailsArgs.fromBundle(getArguments()).extraAlbumId);
        }
        if (album != null) c.artistText.setText(album.getAlbumArtist());
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Holds the enter transition until the runnable posted on this view runs.
        postponeTransitionUntilPosted(view, 14);
    }

    private Album loadAlbum(long albumId) {
        List<Song> songs = new ArrayList<>();
        long artistId = 0;
        String albumArtist = null;
        // Fetches every song of the album sorted by the track column. The column order fixes the
        // indexes 0 to 5 read below.
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"title", "_data", "duration", "artist_id", "album_artist", "artist"},
                "album_id = ?", new String[]{String.valueOf(albumId)}, "track")) {
            // A null cursor, when the provider can't answer, yields an album with no songs.
            while (cursor != null && cursor.moveToNext()) {
                Song song = new Song(cursor.getString(0), cursor.getString(1), cursor.getLong(2));
                song.albumId = albumId;
                // artistId and albumArtist keep the values of the last row. An empty album gets
                // artistId 0 and a null album artist.
                song.artistId = artistId = cursor.getLong(3);
                albumArtist = cursor.getString(4);
                song.artistName = cursor.getString(5);
                songs.add(song);
            }
        }
        return new Album(songs, artistId, albumArtist);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the destroyed view hierarchy from being held by the fragment.
        binding = null;
    }
}
