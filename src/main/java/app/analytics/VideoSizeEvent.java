/*
 * Stores a new video size with its EventTime and passes both to one analytics listener's
 * onVideoSizeChanged.
 */
package app.analytics;

import androidx.media3.common.VideoSize;

public final class VideoSizeEvent implements mediautil.ListenerEvent {
    public final EventTime eventTime;
    public final VideoSize videoSize;

    public VideoSizeEvent(EventTime eventTime, VideoSize videoSize) {
        this.eventTime = eventTime;
        this.videoSize = videoSize;
    }

    /**
     * Throws ClassCastException for a listener that is not an AnalyticsListener.
     */
    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onVideoSizeChanged(eventTime, videoSize);
    }
}
