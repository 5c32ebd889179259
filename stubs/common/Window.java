// Stands in for the player library's timeline window.
package common;

public class Window {
    public long defaultPositionUs;
}
