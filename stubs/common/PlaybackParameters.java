// Stands in for the player library's PlaybackParameters value.
package common;

public class PlaybackParameters {
}
