package app.analytics;

import java.util.Set;

/** An event that carries no arguments; as iteration-finished event it does nothing. */
public final class SimpleEvent implements mediautil.ListenerEvent, mediautil.ListenerSet.IterationFinishedEvent {
    /**
     * kind is ignored; every instance behaves the same.
     */
    public SimpleEvent(int kind) {
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).getClass();
    }

    @Override
    public void invoke(Object listener, Set<Integer> flags) {
    }
}
