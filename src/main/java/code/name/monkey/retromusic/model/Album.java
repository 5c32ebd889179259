/*
 * Holds an album's songs, artist id and album-artist name. The song list is kept as passed, so
 * adding to getSongs changes the album, which ArtistDetailsFragment relies on while grouping.
 */
package code.name.monkey.retromusic.model;

import java.util.List;

public final class Album {
    private final List<Song> songs;
    private final long artistId;
    private final String albumArtist;

    public Album(List<Song> songs, long artistId, String albumArtist) {
        this.songs = songs;
        this.artistId = artistId;
        this.albumArtist = albumArtist;
    }

    public List<Song> getSongs() {
        return songs;
    }

    public long getArtistId() {
        return artistId;
    }

    public String getAlbumArtist() {
        return albumArtist;
    }
}
