/*
 * Artist with a name, songs and albums stored as given. The counts are the list sizes, and
 * getSortedSongs returns a new list ordered by title ignoring case.
 */
package code.name.monkey.retromusic.model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Artist {
    private final String name;
    private final List<Song> songs;
    private final List<Album> albums;

    public Artist(String name, List<Song> songs, List<Album> albums) {
        this.name = name;
        this.songs = songs;
        this.albums = albums;
    }

    public String getName() {
        return name;
    }

    public List<Song> getSongs() {
        return songs;
    }

    public List<Album> getAlbums() {
        return albums;
    }

    public int getSongCount() {
        return songs.size();
    }

    public int getAlbumCount() {
        return albums.size();
    }

    public List<Song> getSortedSongs() {
        List<Song> sorted = new ArrayList<>(songs);
        // Sorts a copy, so the stored order stays as loaded. Example: "beta", "Alpha" becomes
        // "Alpha", "beta".
        sorted.sort(Comparator.comparing(Song::getTitle, String.CASE_INSENSITIVE_ORDER));
        return sorted;
    }
}
