// Stands in for the player library's Tracks value.
package common;

public class Tracks {
}
