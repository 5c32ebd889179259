// Stands in for the player library's MediaMetadata value.
package common;

public class MediaMetadata {
}
