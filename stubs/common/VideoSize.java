// Stands in for the player library's VideoSize value.
package common;

public class VideoSize {
}
