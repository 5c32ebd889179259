package app.emoji;

import android.content.Context;
import android.net.ConnectivityManager;

import emoji2.MetadataRepoLoaderCallback;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

public final class EmojiInitializer implements MetadataLoader, Supplier<Object> {
    public final Context context;

    /**
     * isDebug is ignored, and the context is kept as passed rather than converted to the
     * application context.
     */
    public EmojiInitializer(Context context, boolean isDebug) {
        this.context = context;
    }

    public EmojiInitializer(Context context) {
        // Keeps the application context, so an Activity passed in is not held.
        this.context = context.getApplicationContext();
    }

    // Initiate asynchronous initialization and handle the result via callback
    @Override
    public void load(MetadataRepoLoaderCallback callback) {
        String threadName = "EmojiCompatInitializer";
        NamedThreadFactory threadFactory = new NamedThreadFactory(threadName, 0);

        // Single worker thread that is released after 15 seconds of idleness
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                0,  // Core pool size
                1,  // Maximum number of threads
                15L, TimeUnit.SECONDS,
                new LinkedBlockingDeque<>(),
                threadFactory
        );
        // With core size 0 and this timeout, the single worker thread ends after 15 idle seconds.
        executor.allowCoreThreadTimeOut(true);

        // Execute the task with the provided callback
        TaskRunner taskRunner = new TaskRunner(this, callback, executor, 0);
        // TaskRunner type 0 or ShutdownCallback shuts this executor down after loading finishes or
        // fails.
        executor.execute(taskRunner);
    }

    @Override
    public Object get() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
