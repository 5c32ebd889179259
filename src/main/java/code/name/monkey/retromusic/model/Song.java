/*
 * Song record whose title, file path (data) and duration are fixed at construction. Album id,
 * artist id and artist name are set afterwards by the code that builds it.
 */
package code.name.monkey.retromusic.model;

public class Song {
    private final String title;
    private final String data;
    private final long duration;
    public long albumId;
    public long artistId;
    public String artistName;

    public Song(String title, String data, long duration) {
        this.title = title;
        this.data = data;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public String getData() {
        return data;
    }

    public long getDuration() {
        return duration;
    }
}
