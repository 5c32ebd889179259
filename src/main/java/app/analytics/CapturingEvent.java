package app.analytics;

import android.util.SparseArray;
import java.util.Set;
import source.MediaLoadData;

/** Kind 0: owner is the collector, payload the player; reports each batch to onEvents. Kind 1: owner is an EventTime, payload the MediaLoadData. */
public final class CapturingEvent implements mediautil.ListenerEvent, mediautil.ListenerSet.IterationFinishedEvent {
    public final Object owner;
    public final Object payload;

    /**
     * kind is not stored; which invoke runs depends on the caller, so owner and payload must match
     * the kind used.
     */
    public CapturingEvent(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onDownstreamFormatChanged((EventTime) owner, (MediaLoadData) payload);
    }

    @Override
    public void invoke(Object listener, Set<Integer> flags) {
        SparseArray all = ((AnalyticsCollector) owner).eventsByType;
        SparseArray<EventTime> events = new SparseArray<>();
        // Builds the batch view; a type with no entry in eventsByType maps to null.
        for (int type : flags) events.put(type, (EventTime) all.get(type));
        ((AnalyticsListener) listener).onEvents(payload, events);
    }
}
