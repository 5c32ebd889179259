// Stands in for kotlinx.coroutines' LimitedDispatcher: queued tasks run on at most `parallelism` kind 6 workers.
package scheduling;

import app.task.DispatchTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public class BoundedDispatcher extends CoroutineDispatcher {
    public static final AtomicIntegerFieldUpdater<BoundedDispatcher> runningWorkers =
            AtomicIntegerFieldUpdater.newUpdater(BoundedDispatcher.class, "runningWorkerCount");
    public final CoroutineDispatcher delegate;
    public final Object workerLock = new Object();
    private final int parallelism;
    private final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    volatile int runningWorkerCount;

    public BoundedDispatcher(CoroutineDispatcher delegate, int parallelism) {
        this.delegate = delegate;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        queue.add(block);
        synchronized (workerLock) {
            if (runningWorkerCount >= parallelism) return;
            runningWorkers.incrementAndGet(this);
        }
        Runnable task = nextTask();
        if (task != null) delegate.dispatch(this, new DispatchTask(task, 6, this));
    }

    public Runnable nextTask() {
        while (true) {
            Runnable task = queue.poll();
            if (task != null) return task;
            synchronized (workerLock) {
                runningWorkers.decrementAndGet(this);
                if (queue.isEmpty()) return null;
                runningWorkers.incrementAndGet(this);
            }
        }
    }
}
