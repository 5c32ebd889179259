package app.analytics;

import android.util.SparseArray;
import androidx.media3.common.Player.PositionInfo;
import androidx.media3.common.VideoSize;
import source.MediaLoadData;

/** Receives the collector's events; events maps each type sent in a batch to its EventTime. */
public interface AnalyticsListener {
    /**
     * All methods default to no-ops, so a listener overrides only the events it needs.
     */
    default void onEvents(Object player, SparseArray<EventTime> events) {}

    default void onVideoSizeChanged(EventTime eventTime, VideoSize videoSize) {}

    default void onPositionDiscontinuity(EventTime eventTime, PositionInfo oldPosition, PositionInfo newPosition, int reason) {}

    default void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {}
}
