// Stands in for the player engine's playback state.
package exoplayer;

public class PlaybackInfo {
    public long totalBufferedDurationUs;
}
