// Stands in for the player library's media source made for one media item.
package source;

public class MediaSource {
    public final common.MediaItem mediaItem;

    public MediaSource(common.MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }
}
