package app.emoji;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Forwards each result to the delegate and then shuts down the executor. Shutdown sits in finally,
 * so it still happens if the delegate throws.
 */
public final class ShutdownCallback extends a5.b_2 {
    public final a5.b_2 delegate;
    public final ThreadPoolExecutor executor;

    @Override
    public final void m0(Throwable th) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.m0(th);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void n0(EmojiMetadata metadata) {
        ThreadPoolExecutor threadPoolExecutor = this.executor;
        try {
            this.delegate.n0(metadata);
        } finally {
            threadPoolExecutor.shutdown();
        }
    }

    public ShutdownCallback(a5.b_2 callback, ThreadPoolExecutor executor) {
        this.delegate = callback;
        this.executor = executor;
    }
}
