// Stands in for the player library's clock.
package mediautil;

import android.os.Handler;
import android.os.Looper;

public interface Clock {
    Clock DEFAULT = (looper, callback) -> new HandlerWrapper() {};

    HandlerWrapper createHandler(Looper looper, Handler.Callback callback);
}
