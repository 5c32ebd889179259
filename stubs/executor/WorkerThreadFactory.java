// Stands in for Glide's GlideExecutor thread factory: wraps each Runnable in a kind 9 task.
package executor;

import app.task.DispatchTask;
import java.util.concurrent.ThreadFactory;

public class WorkerThreadFactory implements ThreadFactory {
    public final boolean preventNetworkOperations;

    public WorkerThreadFactory(boolean preventNetworkOperations) {
        this.preventNetworkOperations = preventNetworkOperations;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(new DispatchTask(r, 9, this), "glide-worker");
    }
}
