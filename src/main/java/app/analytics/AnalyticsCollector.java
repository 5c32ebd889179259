/*
 * Turns player, media-source and DRM callbacks into analytics events: each callback builds an
 * EventTime that says where playback stood, then sends it through a ListenerSet under an integer
 * event key. Callbacks pick one of three builders. getCurrentEventTime uses the period the player
 * reports, getPlayingEventTime uses the period actually playing, and getEventTimeForWindow serves
 * media-source events that arrive with a window index and an optional period id. All three end in
 * createEventTime. setPlayer must run before any callback, because every builder dereferences
 * player. onTimelineChanged and onPositionDiscontinuity refresh the shared MediaPeriodQueueTracker
 * before they compute a time.
 */
package app.analytics;

import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.HandlerWrapper;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlaybackException;

import com.google.common.collect.ImmutableList;

import source.MediaPeriodId;
import source.MediaSourceEventListener;
import source.MediaLoadData;

import java.io.IOException;
import java.util.List;

import common.PlayerListener;
import androidx.media3.common.Player.PositionInfo;
import common.Period;
import common.Window;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

import exoplayer.ExoPlayerImpl;

public final class AnalyticsCollector implements PlayerListener, MediaSourceEventListener, drm.DrmEventListener {
    /**
     * Not final: setPlayer swaps in a new set bound to the player's looper, carrying the
     * registered listeners over.
     */
    public mediautil.ListenerSet listeners;
    public final Clock clock;
    public final Period period;
    public final Window window;
    public final MediaPeriodQueueTracker mediaPeriodQueue;
    /**
     * Maps an event key to the last EventTime sent under it; each sendEvent overwrites the entry,
     * so only the newest time per key is kept.
     */
    public final SparseArray eventsByType;
    public playback.BasePlayer player;
    public HandlerWrapper handler;
    /**
     * Cleared in onPositionDiscontinuity when the reason argument is 1.
     */
    public boolean pendingDiscontinuity;

    /**
     * Until setPlayer runs, the listener set is bound to the constructing thread's looper, or to
     * the main looper when that thread has none.
     */
    public AnalyticsCollector(final Clock clock) {
        // Dereferences clock so a null argument fails here with NullPointerException, not on first
        // use.
        clock.getClass();
        this.clock = clock;
        final int sdkInt = Util.SDK_INT;
        final Looper myLooper = Looper.myLooper();
        Looper mainLooper;
        if (myLooper != null) {
            mainLooper = myLooper;
        } else {
            mainLooper = Looper.getMainLooper();
        }
        // Handed to the listener set as its iteration-finished event; setPlayer later replaces it
        // with a CapturingEvent.
        final SimpleEvent iterationFinishedEvent = new SimpleEvent(13);
        this.listeners = new mediautil.ListenerSet(mainLooper, clock, iterationFinishedEvent);
        this.period = new Period();
        this.window = new Window();
        this.mediaPeriodQueue = new MediaPeriodQueueTracker(this.period);
        this.eventsByType = new SparseArray<>();
    }

    @Override
    public final void onSurfaceSizeChanged(final int n, final int n2) {
        this.sendEvent(this.getPlayingEventTime(), 24, new SimpleEvent(19));
    }

    @Override
    public final void onMediaItemTransition(final common.MediaItem mediaItem, final int n) {
        this.sendEvent(this.getCurrentEventTime(), 1, new GenericFactory(15));
    }

    @Override
    public final void onIsPlayingChanged(final boolean b) {
        this.sendEvent(this.getCurrentEventTime(), 7, new SimpleEvent(4));
    }

    public final EventTime getCurrentEventTime() {
        return this.getEventTimeForMediaPeriod((MediaPeriodId) this.mediaPeriodQueue.currentPlayerMediaPeriod);
    }

    /**
     * A non-null id with a tracked timeline resolves its window through getPeriodByUid, which
     * fills the shared period scratch. Otherwise the id is dropped and the event falls back to the
     * player's current item and timeline.
     */
    public final EventTime getEventTimeForMediaPeriod(final MediaPeriodId mediaPeriodId) {
        this.player.getClass();
        common.Timeline timeline;
        if (mediaPeriodId == null) {
            timeline = null;
        } else {
            timeline = this.mediaPeriodQueue.periodTimelines.get(mediaPeriodId);
        }
        if (mediaPeriodId != null && timeline != null) {
            return this.createEventTime(timeline, timeline.getPeriodByUid(mediaPeriodId.periodUid, this.period).windowIndex, mediaPeriodId);
        }
        final int windowIndex = ((ExoPlayerImpl) this.player).getCurrentMediaItemIndex();
        final common.Timeline currentTimeline = ((ExoPlayerImpl) this.player).getCurrentTimeline();
        common.Timeline timelineToUse;
        // Guards against an index the timeline cannot hold: index 3 on a two-window timeline gives
        // EMPTY, and createEventTime then yields a null period and position 0.
        if (windowIndex >= currentTimeline.getWindowCount())
            timelineToUse = common.Timeline.EMPTY;
        else
            timelineToUse = currentTimeline;
        return this.createEventTime(timelineToUse, windowIndex, null);
    }

    /**
     * Position rules: an ad period gets the playback position inside the ad only if that exact ad
     * is playing, else 0. The current window gets the content position, another window its default
     * position, and an empty timeline 0.
     */
    public final EventTime createEventTime(final common.Timeline timeline, final int windowIndex, final MediaPeriodId mediaPeriodId) {
        MediaPeriodId periodId;
        // A period cannot belong to an empty timeline, so its id is dropped and the event refers
        // to the window index alone.
        if (timeline.isEmpty()) {
            periodId = null;
        } else {
            periodId = mediaPeriodId;
        }
        this.clock.getClass();
        // The clock is only null-checked; the timestamp comes straight from
        // SystemClock.elapsedRealtime.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        // Both the timeline and the window index must match the player before the live position is
        // used.
        final boolean isCurrent = timeline.equals(((ExoPlayerImpl) this.player).getCurrentTimeline())
                && windowIndex == ((ExoPlayerImpl) this.player).getCurrentMediaItemIndex();
        long positionMs = 0L;
        if (periodId != null && periodId.isAd()) {
            if (isCurrent && ((ExoPlayerImpl) this.player).getCurrentAdGroupIndex() == periodId.adGroupIndex
                    && ((ExoPlayerImpl) this.player).getCurrentAdIndexInAdGroup() == periodId.adIndexInAdGroup) {
                final ExoPlayerImpl exoPlayer = (ExoPlayerImpl) this.player;
                // Checks the calling thread before playbackInfo is read directly.
                exoPlayer.verifyApplicationThread();
                positionMs = exoPlayer.getCurrentPositionMs(exoPlayer.playbackInfo);
            }
        } else if (isCurrent) {
            positionMs = ((ExoPlayerImpl) this.player).getContentPosition();
        } else if (!timeline.isEmpty()) {
            positionMs = Util.usToMs(timeline.getWindow(windowIndex, this.window, 0L).defaultPositionUs);
        }
        // The second half of every EventTime always describes the player's current state, whatever
        // window or period the event itself concerns, so listeners can compare the two.
        final MediaPeriodId currentMediaPeriod = (MediaPeriodId) this.mediaPeriodQueue.currentPlayerMediaPeriod;
        final common.Timeline currentTimeline = ((ExoPlayerImpl) this.player).getCurrentTimeline();
        final int currentWindowIndex = ((ExoPlayerImpl) this.player).getCurrentMediaItemIndex();
        final long contentPosition = ((ExoPlayerImpl) this.player).getContentPosition();
        final ExoPlayerImpl exoPlayer = (ExoPlayerImpl) this.player;
        exoPlayer.verifyApplicationThread();
        // Converts microseconds to milliseconds: 2,500,000 µs buffered becomes 2500 ms.
        final long totalBufferedDurationMs = Util.usToMs(exoPlayer.playbackInfo.totalBufferedDurationUs);
        return new EventTime(elapsedRealtime, timeline, windowIndex, periodId, positionMs, currentTimeline, currentWindowIndex, currentMediaPeriod, contentPosition, totalBufferedDurationMs);
    }

    /**
     * Used by load and format events that name a window. A tracked id delegates to
     * getEventTimeForMediaPeriod. An untracked id yields an EMPTY-timeline time for window n, and
     * a null id uses the current timeline when n fits in it.
     */
    public final EventTime getEventTimeForWindow(final int n, final MediaPeriodId mediaPeriodId) {
        this.player.getClass();
        if (mediaPeriodId != null) {
            if (this.mediaPeriodQueue.periodTimelines.get(mediaPeriodId) != null)
                return this.getEventTimeForMediaPeriod(mediaPeriodId);
            // With EMPTY, createEventTime drops the id and reports position 0.
            return this.createEventTime(common.Timeline.EMPTY, n, mediaPeriodId);
        } else {
            final common.Timeline currentTimeline = ((ExoPlayerImpl) this.player).getCurrentTimeline();
            common.Timeline timelineToUse;
            if (n >= currentTimeline.getWindowCount())
                timelineToUse = common.Timeline.EMPTY;
            else
                timelineToUse = currentTimeline;
            return this.createEventTime(timelineToUse, n, null);
        }
    }

    /**
     * Used for render-side events (surface and video size, audio attributes, session id, volume,
     * skip silence), which belong to the period now playing, not the one the player reports.
     */
    public final EventTime getPlayingEventTime() {
        return this.getEventTimeForMediaPeriod((MediaPeriodId) this.mediaPeriodQueue.playingMediaPeriod);
    }

    /**
     * Stores the time under key n before dispatching the event object to every registered
     * listener.
     */
    public final void sendEvent(final EventTime eventTime, final int n, final mediautil.ListenerEvent event) {
        this.eventsByType.put(n, eventTime);
        this.listeners.sendEvent(n, event);
    }

    public final void setPlayer(final ExoPlayerImpl player, final Looper looper) {
        // Allows a first player, or a replacement only while the tracker's period queue is empty.
        Assertions.checkState(this.player == null || ((ImmutableList) this.mediaPeriodQueue.periodQueue).isEmpty());
        player.getClass();
        this.player = player;
        // The handler comes from the clock, so a test clock can control it.
        this.handler = this.clock.createHandler(looper, null);
        final mediautil.ListenerSet listeners = this.listeners;
        final CapturingEvent iterationFinishedEvent = new CapturingEvent(this, 0, player);
        final Clock listenersClock = listeners.clock;
        // Keeps the existing listeners and wrong-thread flag but moves delivery to the given
        // looper; the new iteration-finished event is bound to this collector and the new player.
        this.listeners = new mediautil.ListenerSet(listeners.listeners, looper, listenersClock, iterationFinishedEvent, listeners.throwsWhenUsingWrongThread);
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(final int n) {
        this.sendEvent(this.getCurrentEventTime(), 6, new SimpleEvent(6));
    }

    @Override
    public final void onTimelineChanged(final int n) {
        final playback.BasePlayer player = this.player;
        player.getClass();
        final MediaPeriodQueueTracker mediaPeriodQueue = this.mediaPeriodQueue;
        // Recomputes the current period and then the per-period timelines before
        // getCurrentEventTime reads both, so the event describes the new timeline.
        mediaPeriodQueue.currentPlayerMediaPeriod = MediaPeriodQueueTracker.findCurrentPlayerMediaPeriod(player, mediaPeriodQueue.periodQueue, mediaPeriodQueue.playingMediaPeriod, mediaPeriodQueue.period);
        mediaPeriodQueue.updateTimelines(((ExoPlayerImpl) player).getCurrentTimeline());
        this.sendEvent(this.getCurrentEventTime(), 0, new GenericFactory(14));
    }

    @Override
    public final void onAudioAttributesChanged(final common.AudioAttributes audioAttributes) {
        this.sendEvent(this.getPlayingEventTime(), 20, new GenericFactory(3));
    }

    @Override
    public final void onLoadError(final int n, final MediaPeriodId mediaPeriodId, final source.LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData, final IOException ex, final boolean b) {
        // Computed once and shared, so the EventTime recorded under the key and the one inside the
        // event object are the same instance.
        final EventTime eventTimeForWindow = this.getEventTimeForWindow(n, mediaPeriodId);
        this.sendEvent(eventTimeForWindow, 1003, new GenericFactory(eventTimeForWindow, loadEventInfo, mediaLoadData, ex, b));
    }

    @Override
    public final void onIsLoadingChanged(final boolean b) {
        this.sendEvent(this.getCurrentEventTime(), 3, new GenericFactory(5));
    }

    @Override
    public final void onLoadStarted(final int n, final MediaPeriodId mediaPeriodId, final source.LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData, final int n2) {
        this.sendEvent(this.getEventTimeForWindow(n, mediaPeriodId), 1000, new GenericFactory(6));
    }

    @Override
    public final void onCues(final cues.CueGroup cueGroup) {
        this.sendEvent(this.getCurrentEventTime(), 27, new SimpleEvent(18));
    }

    @Override
    public final void onSkipSilenceEnabledChanged(final boolean b) {
        this.sendEvent(this.getPlayingEventTime(), 23, new GenericFactory(7));
    }

    @Override
    public final void onTracksChanged(final Tracks tracks) {
        this.sendEvent(this.getCurrentEventTime(), 2, new SimpleEvent(10));
    }

    @Override
    public final void onAvailableCommandsChanged(final androidx.media3.common.Player.Commands commands) {
        this.sendEvent(this.getCurrentEventTime(), 13, new GenericFactory(13));
    }

    @Override
    public final void onMetadata(final Metadata metadata) {
        this.sendEvent(this.getCurrentEventTime(), 28, new SimpleEvent(3));
    }

    @Override
    public final void onCues(final List list) {
        this.sendEvent(this.getCurrentEventTime(), 27, new SimpleEvent(12));
    }

    @Override
    public final void onPlayerStateChanged(final int n, final boolean b) {
        this.sendEvent(this.getCurrentEventTime(), -1, new SimpleEvent(2));
    }

    @Override
    public final void onPlayWhenReadyChanged(final int n, final boolean b) {
        this.sendEvent(this.getCurrentEventTime(), 5, new SimpleEvent(9));
    }

    @Override
    public final void onMediaMetadataChanged(final MediaMetadata mediaMetadata) {
        this.sendEvent(this.getCurrentEventTime(), 14, new SimpleEvent(28));
    }

    @Override
    public final void onVolumeChanged(final float n) {
        this.sendEvent(this.getPlayingEventTime(), 22, new GenericFactory(16));
    }

    @Override
    public final void onAudioSessionIdChanged(final int n) {
        this.sendEvent(this.getPlayingEventTime(), 21, new SimpleEvent(27));
    }

    @Override
    public final void onPlayerErrorChanged(final PlaybackException e) {
        MediaPeriodId mediaPeriodId;
        EventTime eventTime;
        // An ExoPlaybackException that carries a period id is timed against that period. Any other
        // error, or one without an id, uses the current period.
        if (e instanceof ExoPlaybackException && (mediaPeriodId = ((ExoPlaybackException) e).mediaPeriodId) != null) {
            eventTime = this.getEventTimeForMediaPeriod(mediaPeriodId);
        } else {
            eventTime = this.getCurrentEventTime();
        }
        this.sendEvent(eventTime, 10, new SimpleEvent(8));
    }

    @Override
    public final void onPlaybackStateChanged(final int n) {
        this.sendEvent(this.getCurrentEventTime(), 4, new SimpleEvent(14));
    }

    @Override
    public final void onLoadCompleted(final int n, final MediaPeriodId mediaPeriodId, final source.LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
        this.sendEvent(this.getEventTimeForWindow(n, mediaPeriodId), 1001, new GenericFactory(10));
    }

    @Override
    public final void onPlaybackParametersChanged(final common.PlaybackParameters playbackParameters) {
        this.sendEvent(this.getCurrentEventTime(), 12, new SimpleEvent(0));
    }

    @Override
    public final void onVideoSizeChanged(final VideoSize videoSize) {
        final EventTime playingEventTime = this.getPlayingEventTime();
        this.sendEvent(playingEventTime, 25, new VideoSizeEvent(playingEventTime, videoSize));
    }

    @Override
    public final void onLoadCanceled(final int n, final MediaPeriodId mediaPeriodId, final source.LoadEventInfo loadEventInfo, final MediaLoadData mediaLoadData) {
        this.sendEvent(this.getEventTimeForWindow(n, mediaPeriodId), 1002, new GenericFactory(9));
    }

    @Override
    public final void onPlayerError(final PlaybackException e) {
        MediaPeriodId mediaPeriodId;
        EventTime eventTime;
        if (e instanceof ExoPlaybackException && (mediaPeriodId = ((ExoPlaybackException) e).mediaPeriodId) != null) {
            eventTime = this.getEventTimeForMediaPeriod(mediaPeriodId);
        } else {
            eventTime = this.getCurrentEventTime();
        }
        // Kind 0 makes SwitchingDelegate.invoke store this error as
        // MetricsListener.pendingPlayerError.
        this.sendEvent(eventTime, 10, new SwitchingDelegate(eventTime, 0, e));
    }

    @Override
    public final void onPositionDiscontinuity(final int n, final PositionInfo oldPosition, final PositionInfo newPosition) {
        if (n == 1)
            this.pendingDiscontinuity = false;
        final playback.BasePlayer player = this.player;
        player.getClass();
        final MediaPeriodQueueTracker mediaPeriodQueue = this.mediaPeriodQueue;
        // The current period must be refreshed before the time is taken, since a discontinuity can
        // move the player to another period.
        mediaPeriodQueue.currentPlayerMediaPeriod = MediaPeriodQueueTracker.findCurrentPlayerMediaPeriod(player, mediaPeriodQueue.periodQueue, mediaPeriodQueue.playingMediaPeriod, mediaPeriodQueue.period);
        final EventTime currentEventTime = this.getCurrentEventTime();
        // The event object carries both positions alongside the reason.
        this.sendEvent(currentEventTime, 11, new DiscontinuityEvent(currentEventTime, n, oldPosition, newPosition));
    }

    @Override
    public final void onDownstreamFormatChanged(final int n, final MediaPeriodId mediaPeriodId, final MediaLoadData mediaLoadData) {
        final EventTime eventTimeForWindow = this.getEventTimeForWindow(n, mediaPeriodId);
        // Kind 1 carries the load data to listeners.
        this.sendEvent(eventTimeForWindow, 1004, new CapturingEvent(eventTimeForWindow, 1, mediaLoadData));
    }
}
