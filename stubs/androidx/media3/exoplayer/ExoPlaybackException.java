// Stands in for media3-exoplayer's ExoPlaybackException, whose period id is the project's source.MediaPeriodId.
package androidx.media3.exoplayer;

import androidx.media3.common.PlaybackException;
import source.MediaPeriodId;

public class ExoPlaybackException extends PlaybackException {
    public final MediaPeriodId mediaPeriodId;

    public ExoPlaybackException(String message, Throwable cause, int errorCode, MediaPeriodId mediaPeriodId) {
        super(message, cause, errorCode);
        this.mediaPeriodId = mediaPeriodId;
    }
}
