// Stands in for the player's options holder.
package player;

public class PlayerOptions {
}
