// Stands in for the player library's Commands value.
package common;

public class Commands {
}
