// Stands in for the player library's media-source event listener.
package source;

import java.io.IOException;

/**
 * Abstract here; media3 gives each method an empty default body.
 */
public interface MediaSourceEventListener {
    void onLoadStarted(int windowIndex, MediaPeriodId id, LoadEventInfo info, MediaLoadData data, int retryCount);
    void onLoadCompleted(int windowIndex, MediaPeriodId id, LoadEventInfo info, MediaLoadData data);
    void onLoadCanceled(int windowIndex, MediaPeriodId id, LoadEventInfo info, MediaLoadData data);
    void onLoadError(int windowIndex, MediaPeriodId id, LoadEventInfo info, MediaLoadData data, IOException error, boolean wasCanceled);
    void onDownstreamFormatChanged(int windowIndex, MediaPeriodId id, MediaLoadData data);
}
