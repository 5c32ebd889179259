// Stands in for the player library's set-media-sources message payload.
package exoplayer;

import java.util.List;

public final class MediaSourceListUpdateMessage {
    /**
     * This stores none of its arguments, unlike the library.
     */
    public MediaSourceListUpdateMessage(List holders, source.DefaultShuffleOrder shuffleOrder, int windowIndex, long positionUs) {
    }
}
