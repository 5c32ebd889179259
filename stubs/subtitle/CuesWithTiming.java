// Stands in for the player library's cues with their timing.
package subtitle;

import com.google.common.collect.ImmutableList;
import java.util.List;

public class CuesWithTiming {
    public final ImmutableList cues;
    public final long startTimeUs;
    public final long durationUs;

    public CuesWithTiming(List cues, long startTimeUs, long durationUs) {
        this.cues = ImmutableList.copyOf(cues);
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
