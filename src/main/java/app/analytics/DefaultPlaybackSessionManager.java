/*
 * Maps each pair of window index and period uid to a random UUID string, made on the first request
 * and returned unchanged afterwards.
 */
package app.analytics;

import common.Period;
import common.Timeline;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import source.MediaPeriodId;

/** Gives one session id per window and period uid. */
public final class DefaultPlaybackSessionManager implements PlaybackSessionManager {
    /**
     * Keys are two-element lists, which compare by content, so equal pairs find the same entry.
     */
    private final HashMap<List<Object>, String> sessions = new HashMap<>();
    /**
     * Scratch object that getPeriodByUid fills on each call; only its windowIndex is read.
     */
    private final Period period = new Period();

    @Override
    public String getSessionForMediaPeriodId(Timeline timeline, MediaPeriodId mediaPeriodId) {
        int windowIndex = timeline.getPeriodByUid(mediaPeriodId.periodUid, period).windowIndex;
        return sessions.computeIfAbsent(Arrays.asList(windowIndex, mediaPeriodId.periodUid), key -> UUID.randomUUID().toString());
    }
}
