// Stands in for the player engine's playback state: timeline (a), period id (b), state (e: 1 idle, 2 buffering, 4 ended), error.
package exoplayer;

public class PlaybackInfo implements Cloneable {
    public long totalBufferedDurationUs;
    public common.Timeline a = common.Timeline.EMPTY;
    public source.MediaPeriodId b = new source.MediaPeriodId(new Object(), -1, -1);
    public int e = 1;
    public Object error;

    public PlaybackInfo copy() {
        try {
            return (PlaybackInfo) clone();
        } catch (CloneNotSupportedException x) {
            throw new AssertionError(x);
        }
    }

    public PlaybackInfo f(Object error) {
        PlaybackInfo c = copy();
        c.error = error;
        return c;
    }
}
