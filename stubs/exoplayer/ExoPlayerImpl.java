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
    public SourceFactory r_2 = g2.a_2::new;
    public z1.g0_2 l = new z1.g0_2(message -> {
        if (message.what == 17 || message.what == 29) prepared();
        return true;
    });
    public int D;
    public ArrayList p = new ArrayList();
    public g2.b1_2 H = new g2.b1_2(new int[0], new Random());
    public boolean q;
    public mediautil.ListenerSet m = new mediautil.ListenerSet(Looper.getMainLooper(), androidx.media3.common.util.Clock.DEFAULT, (o, f) -> {});
    public boolean V;
    public common.AudioAttributes P;
    public common.PlaybackParameters playbackParameters;

    public final app.analytics.AnalyticsCollector analyticsCollector = new app.analytics.AnalyticsCollector(androidx.media3.common.util.Clock.DEFAULT);

    public ExoPlayerImpl() {
        analyticsCollector.setPlayer(this, Looper.getMainLooper());
        m.add(analyticsCollector);
    }

    private void prepared() {
        if (playbackInfo.e == 2) {
            playbackInfo = p(playbackInfo, 3);
            m.sendEvent(4, listener -> ((common.PlayerListener) listener).onPlaybackStateChanged(3));
        }
    }

    public interface SourceFactory {
        g2.a_2 c(MediaItem item);
    }

    public int l(PlaybackInfo info) {
        return currentItem;
    }

    public long i() {
        return positionMs;
    }

    public PlaybackInfo q(PlaybackInfo info, Timeline t, Pair<Object, Long> periodPosition) {
        PlaybackInfo c = info.copy();
        c.a = t;
        c.b = new source.MediaPeriodId(periodPosition == null ? new Object() : periodPosition.first, -1, -1);
        return c;
    }

    public Pair<Object, Long> r(Timeline t, int windowIndex, long positionMs) {
        return t.isEmpty() ? null : Pair.create(t.getUidOfPeriod(windowIndex), positionMs);
    }

    public static PlaybackInfo p(PlaybackInfo info, int state) {
        PlaybackInfo c = info.copy();
        c.e = state;
        return c;
    }

    public void z(PlaybackInfo info, int timelineReason, boolean discontinuity, int discontinuityReason, long positionUs, int ignored) {
        playbackInfo = info;
    }

    public void t(int trackType, int messageType, Object payload) {
    }

    public void u(common.PlaybackParameters parameters) {
        playbackParameters = parameters;
    }

    public Timeline getCurrentTimeline() {
        return playbackInfo.a;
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

    public void verifyApplicationThread() {
    }
}
