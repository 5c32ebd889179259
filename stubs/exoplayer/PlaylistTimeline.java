// Stands in for the player library's playlist timeline: one window per holder snapshot.
package exoplayer;

import java.util.List;

public final class PlaylistTimeline extends common.Timeline {
    public final int childCount;

    public PlaylistTimeline(List snapshots, source.DefaultShuffleOrder shuffleOrder) {
        super(0, snapshots.stream().map(s -> ((MediaSourceHolderSnapshot) s).uid).toArray());
        childCount = snapshots.size();
    }

    /**
     * This ignores shuffle mode, unlike the library.
     */
    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : 0;
    }
}
