// Stands in for the player library's Metadata value.
package common;

public class Metadata {
}
