// Stands in for the player library's forwarding media-source event listener of a media source list.
package exoplayer;

public final class ForwardingEventListener {
    public final MediaSourceList mediaSourceList;

    public ForwardingEventListener(MediaSourceList mediaSourceList) {
        this.mediaSourceList = mediaSourceList;
    }
}
