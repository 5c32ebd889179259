// Stands in for the player library's MediaLoadData value.
package source;

public class MediaLoadData {
}
