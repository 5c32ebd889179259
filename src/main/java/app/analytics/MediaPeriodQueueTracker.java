package app.analytics;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import common.Period;
import common.Timeline;
import exoplayer.ExoPlayerImpl;
import source.MediaPeriodId;

/** The player's queue of media periods, the period now playing, and the timeline each known period belongs to. */
public final class MediaPeriodQueueTracker {
    public Period period;
    public ImmutableList<MediaPeriodId> periodQueue = ImmutableList.of();
    public ImmutableMap<MediaPeriodId, Timeline> periodTimelines = ImmutableMap.of();
    public MediaPeriodId currentPlayerMediaPeriod;
    public MediaPeriodId playingMediaPeriod;
    public MediaPeriodId readingMediaPeriod;

    public MediaPeriodQueueTracker(Period period) {
        this.period = period;
    }

    /** The queued period (or, with an empty queue, the fallback) that the player is on now, else null. */
    public static MediaPeriodId findCurrentPlayerMediaPeriod(playback.BasePlayer basePlayer, ImmutableList<MediaPeriodId> queue, MediaPeriodId fallback, Period period) {
        ExoPlayerImpl player = (ExoPlayerImpl) basePlayer;
        Timeline timeline = player.getCurrentTimeline();
        int index = player.getCurrentMediaItemIndex();
        // An index past the window count gives a null uid, which matches no period, so the result
        // is null.
        Object uid = index < timeline.getWindowCount() ? timeline.getUidOfPeriod(index) : null;
        for (MediaPeriodId id : queue) {
            if (isCurrent(id, uid, player)) return id;
        }
        // The fallback is tried only with an empty queue; a queue with no match returns null even
        // when the fallback would match.
        return queue.isEmpty() && fallback != null && isCurrent(fallback, uid, player) ? fallback : null;
    }

    private static boolean isCurrent(MediaPeriodId id, Object uid, ExoPlayerImpl player) {
        // A period matches only when its ad group and ad index also match the player's, so content
        // and ads in the same period are told apart.
        return id.periodUid.equals(uid) && id.adGroupIndex == player.getCurrentAdGroupIndex()
                && id.adIndexInAdGroup == player.getCurrentAdIndexInAdGroup();
    }

    /** Maps each known period to this timeline when it holds the period, else to its previous timeline. */
    public void updateTimelines(Timeline timeline) {
        ImmutableMap.Builder<MediaPeriodId, Timeline> b = ImmutableMap.builder();
        // With no queue, the playing and reading periods stand in for it.
        if (periodQueue.isEmpty()) {
            put(b, playingMediaPeriod, timeline);
            put(b, readingMediaPeriod, timeline);
        } else {
            for (MediaPeriodId id : periodQueue) put(b, id, timeline);
        }
        // Added last so the current period is mapped even when not queued; buildKeepingLast keeps
        // the final entry for a duplicate key instead of throwing.
        put(b, currentPlayerMediaPeriod, timeline);
        periodTimelines = b.buildKeepingLast();
    }

    private void put(ImmutableMap.Builder<MediaPeriodId, Timeline> b, MediaPeriodId id, Timeline timeline) {
        if (id == null) return;
        // A period the new timeline no longer holds keeps its old timeline; one found in neither
        // is dropped.
        Timeline t = timeline.getIndexOfPeriod(id.periodUid) != -1 ? timeline : periodTimelines.get(id);
        if (t != null) b.put(id, t);
    }
}
