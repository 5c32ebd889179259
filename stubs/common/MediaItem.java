// Stands in for the player library's MediaItem value.
package common;

public class MediaItem {
}
