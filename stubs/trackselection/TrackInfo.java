// Stands in for the player library's track info of one track in a group.
package trackselection;

public final class TrackInfo {
    public final int rendererIndex;
    public final int trackIndex;
    public final int support;

    public TrackInfo(int rendererIndex, common.TrackGroup group, int trackIndex, SelectionParameters params, int support) {
        this.rendererIndex = rendererIndex;
        this.trackIndex = trackIndex;
        this.support = support;
    }
}
