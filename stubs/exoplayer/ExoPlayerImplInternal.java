// Stands in for the player library's internal player: its message handler, handled by the player's callback.
package exoplayer;

import android.os.Handler;
import android.os.Looper;

public final class ExoPlayerImplInternal {
    public final SystemHandlerWrapper handler;

    public ExoPlayerImplInternal(Handler.Callback callback) {
        // This uses the main looper, not a playback thread.
        handler = new SystemHandlerWrapper(new Handler(Looper.getMainLooper(), callback));
    }
}
