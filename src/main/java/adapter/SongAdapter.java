/*
 * Rows of songs, each showing only the song's title through TextListAdapter's label hook.
 */
package adapter;

import code.name.monkey.retromusic.model.Song;

public class SongAdapter extends TextListAdapter<Song> {
    @Override
    protected String label(Song song) {
        return song.getTitle();
    }
}
