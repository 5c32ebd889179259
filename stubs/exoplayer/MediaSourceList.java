// Stands in for the player library's media source list: the event listener its forwarding listeners report to.
package exoplayer;

public final class MediaSourceList {
    public Object eventListener;
}
