// Stands in for the player library's listener set: sends events to its listeners, then an iteration-finished event with each one's flags.
package mediautil;

import android.os.Looper;
import androidx.media3.common.util.Clock;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import util.ListenerEntry;

public final class ListenerSet {
    public interface IterationFinishedEvent {
        void invoke(Object listener, Set<Integer> flags);
    }

    public final CopyOnWriteArraySet<ListenerEntry> listeners;
    public final Clock clock;
    public final IterationFinishedEvent iterationFinishedEvent;
    public boolean throwsWhenUsingWrongThread;

    /**
     * Ignores the looper, so no calling-thread check is made, unlike the library's set.
     */
    public ListenerSet(Looper looper, Clock clock, IterationFinishedEvent event) {
        this(new CopyOnWriteArraySet<>(), looper, clock, event, true);
    }

    public ListenerSet(CopyOnWriteArraySet<ListenerEntry> listeners, Looper looper, Clock clock, IterationFinishedEvent event, boolean throwsWhenUsingWrongThread) {
        this.listeners = listeners;
        this.clock = clock;
        this.iterationFinishedEvent = event;
        this.throwsWhenUsingWrongThread = throwsWhenUsingWrongThread;
    }

    private final java.util.ArrayDeque<Runnable> queued = new java.util.ArrayDeque<>();

    public void queueEvent(int eventFlag, ListenerEvent event) {
        queued.add(() -> sendEvent(eventFlag, event));
    }

    public void flushEvents() {
        while (!queued.isEmpty()) queued.poll().run();
    }

    public void add(Object listener) {
        listeners.add(new ListenerEntry(listener));
    }

    public void sendEvent(int eventFlag, ListenerEvent event) {
        new app.media.route.DispatchTask(eventFlag, 3, listeners, event).run();
        // Iteration-finished events follow each event at once; the library posts them to its
        // looper.
        for (ListenerEntry e : listeners) {
            if (e.released || !e.iterationFinishedPending) continue;
            Set<Integer> flags = e.flags;
            e.flags = new HashSet<>();
            e.iterationFinishedPending = false;
            iterationFinishedEvent.invoke(e.listener, flags);
        }
    }
}
