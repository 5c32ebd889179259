// Stands in for androidx arch-core's ArchTaskExecutor and its default background executor.
package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TaskExecutorHolder {
    public static final class Delegate {
        public final Executor backgroundExecutor = Executors.newFixedThreadPool(4, r -> {
            // All threads share one name, where arch-core appends a running number.
            Thread t = new Thread(r, "arch_disk_io");
            t.setDaemon(true);
            return t;
        });
    }

    private static final TaskExecutorHolder INSTANCE = new TaskExecutorHolder();
    public final Delegate delegate = new Delegate();

    public static TaskExecutorHolder getInstance() {
        return INSTANCE;
    }
}
