/*
 * Holds the arguments of a position discontinuity and replays them to one listener.
 */
package app.analytics;

import androidx.media3.common.Player.PositionInfo;

public final class DiscontinuityEvent implements mediautil.ListenerEvent {
    public final EventTime eventTime;
    public final int reason;
    public final PositionInfo oldPosition;
    public final PositionInfo newPosition;

    public DiscontinuityEvent(EventTime eventTime, int reason, PositionInfo oldPosition, PositionInfo newPosition) {
        this.eventTime = eventTime;
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    /**
     * The stored reason goes last here, though the constructor takes it second; a listener that is
     * not an AnalyticsListener fails the cast.
     */
    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason);
    }
}
