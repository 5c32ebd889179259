/*
 * Tests an analytics collector wired to a fake player by recording which event types it sends to a
 * listener and checking the event times it builds. Before each test, setUp gives the player a
 * two-period timeline, current item 1, position 42 ms and 3000 us buffered, then registers the
 * recording listener and attaches the player on the main looper. The listener appends every key of
 * each dispatched batch to types, so assertions compare the full ordered list of event types.
 */
package app.analytics;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.os.Looper;
import android.util.SparseArray;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlaybackException;
import com.google.common.collect.*;
import common.*;
import exoplayer.ExoPlayerImpl;
import java.util.*;
import androidx.media3.common.util.Clock;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import source.MediaPeriodId;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsCollectorTest {
    final MediaPeriodId a = new MediaPeriodId("a", -1, -1), b = new MediaPeriodId("b", -1, -1);
    final Timeline tl = new Timeline(5000, "a", "b");
    final ExoPlayerImpl player = new ExoPlayerImpl();
    final AnalyticsCollector c = new AnalyticsCollector(Clock.DEFAULT);
    final Looper main = Looper.getMainLooper();
    final List<Integer> types = new ArrayList<>();
    /**
     * Checks that each batch names the attached player, then records every event type in the order
     * the batch lists it.
     */
    final MetricsListener l = new MetricsListener(null) {
        public void onEvents(Object p, SparseArray<EventTime> e) {
            assertSame(player, p);
            for (int i = 0; i < e.size(); i++) types.add(e.keyAt(i));
        }
    };

    /**
     * Reads the time the collector stored for a type, which is the time of the most recent event
     * of that type.
     */
    EventTime at(int type) {
        return (EventTime) c.eventsByType.get(type);
    }

    @Before
    public void setUp() {
        player.playbackInfo.timeline = tl;
        player.currentItem = 1;
        player.positionMs = 42;
        player.playbackInfo.totalBufferedDurationUs = 3000;
        c.listeners.add(l);
        c.setPlayer(player, main);
    }

    @Test
    public void newCollectorHasIdleListenerSet() {
        AnalyticsCollector fresh = new AnalyticsCollector(Clock.DEFAULT);
        fresh.listeners.add(l);
        // A collector that has not been given a player does not deliver to its listeners, so types
        // stays empty.
        fresh.sendEvent(null, 3, new GenericFactory(3));
        assertTrue(types.isEmpty());
        assertThrows(NullPointerException.class, () -> new AnalyticsCollector(null));
        // getCurrentEventTime needs an attached player and throws NullPointerException on a fresh
        // collector.
        assertThrows(NullPointerException.class, fresh::getCurrentEventTime);
    }

    @Test
    public void setPlayerKeepsListenersAndRefusesSwapWithQueue() {
        assertNotNull(c.handler);
        // Once the period queue is non-empty, attaching a player again is refused, even when it is
        // the same player and looper.
        c.mediaPeriodQueue.periodQueue = ImmutableList.of(a);
        assertThrows(IllegalStateException.class, () -> c.setPlayer(player, main));
    }

    @Test
    public void sendEventStoresTimeBeforeDispatch() {
        EventTime t = c.getCurrentEventTime();
        Object[] seen = new Object[1];
        // The callback reads the stored time for type 99 while it is being dispatched, which shows
        // the time is stored before listeners run.
        c.sendEvent(t, 99, o -> seen[0] = at(99));
        assertSame(t, seen[0]);
        assertEquals(asList(99), types);
    }

    @Test
    public void eachCallbackSendsItsEventType() {
        // Setting a playing period lets period-scoped events carry it.
        c.mediaPeriodQueue.playingMediaPeriod = a;
        c.onTimelineChanged(0); c.onMediaItemTransition(null, 0); c.onTracksChanged(null); c.onIsLoadingChanged(true);
        c.onPlaybackStateChanged(2); c.onPlayWhenReadyChanged(0, true); c.onPlaybackSuppressionReasonChanged(0);
        c.onIsPlayingChanged(true); c.onPlayerErrorChanged(null); c.onPositionDiscontinuity(0, null, null);
        c.onPlaybackParametersChanged(null); c.onAvailableCommandsChanged(null); c.onMediaMetadataChanged(null);
        c.onCues((cues.CueGroup) null); c.onMetadata(null); c.onCues((List) null); c.onPlayerStateChanged(2, true);
        c.onAudioAttributesChanged(null); c.onAudioSessionIdChanged(1); c.onVolumeChanged(1); c.onSkipSilenceEnabledChanged(true);
        c.onSurfaceSizeChanged(1, 1); c.onVideoSizeChanged(null);
        c.onLoadStarted(1, null, null, null, 0); c.onLoadCompleted(1, null, null, null); c.onLoadCanceled(1, null, null, null);
        c.onLoadError(1, null, null, null, null, false); c.onDownstreamFormatChanged(1, null, null);
        // Both cue callbacks send type 27, onPlayerStateChanged adds no entry, and the five load
        // callbacks send types 1000 to 1004.
        assertEquals(asList(0, 1, 2, 3, 4, 5, 6, 7, 10, 11, 12, 13, 14, 27, 28, 27, 20, 21, 22, 23, 24, 25,
                1000, 1001, 1002, 1003, 1004), types);
        // A time is still stored under type -1 with the current item 1 as its window. Video size
        // (25) carries the playing period a, and playback state (4) carries no period.
        assertEquals(asList(1, a, null), asList(at(-1).windowIndex, at(25).mediaPeriodId, at(4).mediaPeriodId));
        // Only onLoadError sets the listener's I/O error kind, here to 1.
        assertEquals(1, l.ioErrorType);
    }

    @Test
    public void periodChangesRecomputeCurrentPeriodFirst() {
        MediaPeriodQueueTracker q = c.mediaPeriodQueue;
        q.periodQueue = ImmutableList.of(a, b);
        // With the queue [a, b], the timeline event is attributed to b and tl is recorded for a.
        c.onTimelineChanged(0);
        assertEquals(b, at(0).mediaPeriodId);
        assertSame(tl, q.periodTimelines.get(a));
        q.periodQueue = ImmutableList.of();
        q.playingMediaPeriod = b;
        q.readingMediaPeriod = a;
        // When the queue is empty, the discontinuity is timed against the playing period b, not
        // the reading period a.
        c.onPositionDiscontinuity(1, null, null);
        assertEquals(b, at(11).mediaPeriodId);
    }

    @Test
    public void errorIsTimedAgainstItsPeriod() {
        c.mediaPeriodQueue.periodTimelines = ImmutableMap.of(a, tl);
        // The exception names period a, which has a known timeline, so the error event is timed
        // against a.
        c.onPlayerErrorChanged(new ExoPlaybackException("x", null, 1, a));
        assertEquals(a, at(10).mediaPeriodId);
        PlaybackException e = new PlaybackException("x", null, 1);
        // A plain PlaybackException carries no period, so the error time has none and the
        // exception is passed to the listener as pending.
        c.onPlayerError(e);
        assertNull(at(10).mediaPeriodId);
        assertSame(e, l.pendingPlayerError);
    }

    @Test
    public void eventTimesFollowTimelineAndPosition() {
        MediaPeriodId ad = new MediaPeriodId("b", 0, 0);
        c.mediaPeriodQueue.periodTimelines = ImmutableMap.of(a, tl, ad, tl);
        // Window 1 with period a gives window 0, event position 5, current window 1, current
        // position 42 and buffered 3000 us reported as 3 ms.
        EventTime t = c.getEventTimeForWindow(1, a);
        assertEquals(asList(0, a, 5L, 1, 42L, 3L), asList(t.windowIndex, t.mediaPeriodId,
                t.eventPlaybackPositionMs, t.currentWindowIndex, t.currentPlaybackPositionMs, t.totalBufferedDurationMs));
        // b has no stored timeline, so the time uses the player's timeline tl, current window 1,
        // no period and the player position 42.
        t = c.getEventTimeForMediaPeriod(b);
        assertEquals(asList(tl, 1, null, 42L), asList(t.timeline, t.windowIndex, t.mediaPeriodId, t.eventPlaybackPositionMs));
        // In window 0 the unknown period b is dropped.
        assertNull(c.getEventTimeForWindow(0, b).mediaPeriodId);
        // Window 5 with no period produces Timeline.EMPTY.
        assertSame(Timeline.EMPTY, c.getEventTimeForWindow(5, null).timeline);
        // An ad period reports 0 until the player is in that same ad group and index. After that
        // it reports the player position 42.
        assertEquals(0, c.getEventTimeForMediaPeriod(ad).eventPlaybackPositionMs);
        player.adGroupIndex = player.adIndexInAdGroup = 0;
        assertEquals(42, c.getEventTimeForMediaPeriod(ad).eventPlaybackPositionMs);
        // While the player is in an ad, the content period b reports 0 instead of 42.
        assertEquals(0, c.getEventTimeForMediaPeriod(b).eventPlaybackPositionMs);
    }
}
