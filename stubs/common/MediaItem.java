// Stands in for the player library's MediaItem value: the media's location.
package common;

public class MediaItem {
    public final android.net.Uri uri;

    public MediaItem(android.net.Uri uri) {
        this.uri = uri;
    }
}
