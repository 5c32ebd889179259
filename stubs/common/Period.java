// Stands in for the player library's timeline period.
package common;

public class Period {
    public int windowIndex;
}
