// Stands in for a task runner's queue of ready tasks.
package tasks;

import java.util.ArrayDeque;
import java.util.logging.Logger;

public class TaskQueue {
    public int running;
    public Logger logger = Logger.getLogger("TaskQueue");
    public final ArrayDeque<Task> ready = new ArrayDeque<>();

    public Task poll() {
        return ready.poll();
    }

    public static void finish(TaskQueue q, Task t, long delayNanos, boolean completedNormally) {
        if (delayNanos >= 0) q.ready.add(t);
    }
}
