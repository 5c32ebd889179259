package code.name.monkey.retromusic.fragments.artists;

import adapter.AlbumAdapter;
import adapter.SongAdapter;

import code.name.monkey.retromusic.fragments.base.AbsMainActivityFragment;
import code.name.monkey.retromusic.model.Artist;

import databinding.ArtistDetailsBinding;

public abstract class AbsArtistDetailsFragment extends AbsMainActivityFragment {
    public Artist artist;
    public ArtistDetailsBinding binding;
    public final SongAdapter songAdapter = new SongAdapter();
    public final AlbumAdapter albumAdapter = new AlbumAdapter();

    public ArtistDetailsBinding get_binding() {
        return binding;
    }

    public abstract void loadBiography(String artistName, String lang);
}
