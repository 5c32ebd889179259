// Stands in for a loader's background load task (future on a shared pool, result delivered on the main thread).
package loading;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import app.media.scan.AsyncLoader;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class BackgroundLoadTask {
    public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    public final AtomicBoolean cancelRequested = new AtomicBoolean();
    public volatile AsyncTask.Status status = AsyncTask.Status.PENDING;
    public final Callable<Object> worker;
    public final FutureTask<Object> future;

    public BackgroundLoadTask(AsyncLoader loader) {
        worker = loader::loadFiles;
        future = new FutureTask<Object>(worker) {
            @Override
            protected void done() {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (isCancelled() || loader.task != BackgroundLoadTask.this) {
                        loader.finishTask(BackgroundLoadTask.this);
                    } else {
                        loader.task = null;
                        try {
                            loader.publishResult(get());
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                    status = AsyncTask.Status.FINISHED;
                });
            }
        };
    }
}
