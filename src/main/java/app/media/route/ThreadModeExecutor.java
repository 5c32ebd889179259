/*
 * An Executor whose fixed mode decides each task's fate: run on the caller's thread, dropped, or
 * passed to a shared background executor.
 */
package app.media.route;

import java.util.concurrent.Executor;

public final class ThreadModeExecutor implements Executor{

    public ThreadModeExecutor(int testid) {
        this.mode = testid;
    }
    public final int mode;

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode){
            case 0:
                runnable.run();
                return;
            case 1:
                /// discarding
                return;
            // Every mode other than 0 or 1 goes to the background.
            default:

               executor.TaskExecutorHolder.getInstance().delegate.backgroundExecutor.execute(runnable);
        }
    }
}
