// Stands in for the player library's base player.
package playback;

public abstract class BasePlayer {
}
