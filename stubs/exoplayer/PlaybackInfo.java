// Stands in for the player engine's playback state: timeline, period id, playback state (1 idle, 2 buffering, 4 ended), error.
package exoplayer;

public class PlaybackInfo implements Cloneable {
    public long totalBufferedDurationUs;
    public common.Timeline timeline = common.Timeline.EMPTY;
    public source.MediaPeriodId periodId = new source.MediaPeriodId(new Object(), -1, -1);
    public int playbackState = 1;
    public Object error;

    public PlaybackInfo copy() {
        try {
            return (PlaybackInfo) clone();
        } catch (CloneNotSupportedException x) {
            throw new AssertionError(x);
        }
    }

    public PlaybackInfo copyWithPlaybackError(Object error) {
        PlaybackInfo c = copy();
        c.error = error;
        return c;
    }
}
