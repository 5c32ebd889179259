// Stands in for the player engine: holds a current item, an ad position, a playback position (inside the ad while one plays), the content position to go back to, and the playlist, listener and message internals TaskRunner kind 4 drives; it decodes nothing and reports ready once its media is set and prepared.
package exoplayer;

import android.os.Looper;
import android.util.Pair;
import common.MediaItem;
import common.Timeline;
import java.util.ArrayList;
import java.util.Random;

public class ExoPlayerImpl extends playback.BasePlayer {
    public int currentItem;
    public int adGroupIndex = -1;
    public int adIndexInAdGroup = -1;
    public long positionMs;
    public long contentPositionMs;
    public PlaybackInfo playbackInfo = new PlaybackInfo();
    public SourceFactory mediaSourceFactory = source.MediaSource::new;
    public ExoPlayerImplInternal internalPlayer = new ExoPlayerImplInternal(message -> {
        if (message.what == 17 || message.what == 29) prepared();
        return true;
    });
    public int pendingOperationAcks;
    public ArrayList p = new ArrayList();
    public source.DefaultShuffleOrder shuffleOrder = new source.DefaultShuffleOrder(new int[0], new Random());
    public boolean useLazyPreparation;
    public mediautil.ListenerSet listeners = new mediautil.ListenerSet(Looper.getMainLooper(), androidx.media3.common.util.Clock.DEFAULT, (o, f) -> {});
    public boolean playerReleased;
    public common.AudioAttributes audioAttributes;
    public common.PlaybackParameters playbackParameters;

    public final app.analytics.AnalyticsCollector analyticsCollector = new app.analytics.AnalyticsCollector(androidx.media3.common.util.Clock.DEFAULT);

    public ExoPlayerImpl() {
        analyticsCollector.setPlayer(this, Looper.getMainLooper());
        listeners.add(analyticsCollector);
    }

    private void prepared() {
        if (playbackInfo.playbackState == 2) {
            playbackInfo = maskPlaybackState(playbackInfo, 3);
            listeners.sendEvent(4, listener -> ((common.PlayerListener) listener).onPlaybackStateChanged(3));
        }
    }

    public interface SourceFactory {
        source.MediaSource createMediaSource(MediaItem item);
    }

    public int getCurrentWindowIndexInternal(PlaybackInfo info) {
        return currentItem;
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    public PlaybackInfo maskTimelineAndPosition(PlaybackInfo info, Timeline t, Pair<Object, Long> periodPosition) {
        PlaybackInfo c = info.copy();
        c.timeline = t;
        c.periodId = new source.MediaPeriodId(periodPosition == null ? new Object() : periodPosition.first, -1, -1);
        return c;
    }

    public Pair<Object, Long> maskWindowPositionMsOrGetPeriodPositionUs(Timeline t, int windowIndex, long positionMs) {
        return t.isEmpty() ? null : Pair.create(t.getUidOfPeriod(windowIndex), positionMs);
    }

    public static PlaybackInfo maskPlaybackState(PlaybackInfo info, int state) {
        PlaybackInfo c = info.copy();
        c.playbackState = state;
        return c;
    }

    /**
     * Only stores the new info; ExoPlayerImpl also compares it with the old one and sends listener
     * events.
     */
    public void updatePlaybackInfo(PlaybackInfo info, int timelineReason, boolean discontinuity, int discontinuityReason, long positionUs, int ignored) {
        playbackInfo = info;
    }

    /**
     * With its empty body, no message reaches any renderer, unlike ExoPlayerImpl.
     */
    public void sendRendererMessage(int trackType, int messageType, Object payload) {
    }

    /**
     * Only stores the parameters; the engine's version also hands them to the internal player and
     * tells listeners.
     */
    public void setPlaybackParameters(common.PlaybackParameters parameters) {
        playbackParameters = parameters;
    }

    public Timeline getCurrentTimeline() {
        return playbackInfo.timeline;
    }

    public int getCurrentMediaItemIndex() {
        return currentItem;
    }

    public int getCurrentAdGroupIndex() {
        return adGroupIndex;
    }

    public int getCurrentAdIndexInAdGroup() {
        return adIndexInAdGroup;
    }

    public long getContentPosition() {
        return adGroupIndex == -1 ? positionMs : contentPositionMs;
    }

    public long getCurrentPositionMs(PlaybackInfo info) {
        return positionMs;
    }

    /**
     * Being empty, it lets calls from any thread pass; ExoPlayerImpl checks the calling thread.
     */
    public void verifyApplicationThread() {
    }
}
