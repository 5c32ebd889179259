// Stands in for the player library's track-info factory.
package trackselection;

import java.util.List;

public interface TrackInfoFactory {
    List createTrackInfos(int rendererIndex, common.TrackGroup group, int[] support);
}
