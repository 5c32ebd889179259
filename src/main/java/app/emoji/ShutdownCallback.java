/*
 * Forwards a metadata load result to a wrapped callback and then shuts down the executor that ran
 * the load.
 */
package app.emoji;

import emoji2.MetadataRepoLoaderCallback;
import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownCallback extends MetadataRepoLoaderCallback {
    public final MetadataRepoLoaderCallback delegate;
    public final ThreadPoolExecutor executor;

    @Override
    public final void onFailed(Throwable th) {
        // The finally block shuts the executor down even when the delegate's handler throws, so it
        // takes no new tasks after either outcome.
        try {
            this.delegate.onFailed(th);
        } finally {
            this.executor.shutdown();
        }
    }

    @Override
    public final void onLoaded(EmojiMetadata metadata) {
        try {
            this.delegate.onLoaded(metadata);
        } finally {
            this.executor.shutdown();
        }
    }

    public ShutdownCallback(MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor) {
        this.delegate = callback;
        this.executor = executor;
    }
}
