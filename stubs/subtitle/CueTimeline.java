// Stands in for the player library's Subtitle interface.
package subtitle;

import java.util.List;

public interface CueTimeline {
    int nextEventIndex(long timeUs);

    long eventTime(int index);

    int eventCount();

    List<Object> cuesAt(long timeUs);
}
