package app.callbacks;

import android.os.Handler;

/** Coroutine dispatcher that posts its blocks to a handler. */
public final class HandlerDispatcher {
    /**
     * Blocks run on the thread of this handler's looper.
     */
    public final Handler handler;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }
}
