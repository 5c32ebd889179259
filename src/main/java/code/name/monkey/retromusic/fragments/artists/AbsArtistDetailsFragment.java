/*
 * Base for artist screens. It holds the artist, the view binding, and song and album adapters
 * created with the fragment, so the adapters outlive each view. Subclasses supply loadBiography.
 */
package code.name.monkey.retromusic.fragments.artists;

import adapter.SongAdapter;
import adapter.TextListAdapter;

import code.name.monkey.retromusic.fragments.base.AbsMainActivityFragment;
import code.name.monkey.retromusic.model.Album;
import code.name.monkey.retromusic.model.Artist;

import databinding.ArtistDetailsBinding;

public abstract class AbsArtistDetailsFragment extends AbsMainActivityFragment {
    public Artist artist;
    public ArtistDetailsBinding binding;
    public final SongAdapter songAdapter = new SongAdapter();
    public final TextListAdapter<Album> albumAdapter = new TextListAdapter<>();

    public ArtistDetailsBinding get_binding() {
        return binding;
    }

    public abstract void loadBiography(String artistName, String lang);
}
