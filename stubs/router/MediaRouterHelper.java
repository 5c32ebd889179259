// Stands in for mediarouter's MediaRouter statics (global router, thread check).
package router;

import android.os.Looper;

public final class MediaRouterHelper {
    public static RouterCore instance;

    public static RouterCore getInstance() {
        return instance;
    }

    public static void ensureMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalStateException("The media router service must only be accessed on the application's main thread.");
    }
}
