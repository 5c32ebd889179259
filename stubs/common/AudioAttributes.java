// Stands in for the player library's AudioAttributes value.
package common;

public class AudioAttributes {
}
