/*
 * Immutable pair of a playlist's id and name, mirroring the two PlaylistEntity columns.
 */
package code.name.monkey.retromusic.db;

public class PlaylistEntity {
    public final long playlistId;
    public final String playlistName;

    public PlaylistEntity(long playlistId, String playlistName) {
        this.playlistId = playlistId;
        this.playlistName = playlistName;
    }
}
