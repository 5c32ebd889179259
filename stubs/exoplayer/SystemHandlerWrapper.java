// Stands in for the player library's system handler wrapper.
package exoplayer;

import android.os.Handler;

public final class SystemHandlerWrapper {
    public final Handler handler;

    public SystemHandlerWrapper(Handler handler) {
        this.handler = handler;
    }

    public SystemMessage obtainMessage(int what, Object obj) {
        SystemMessage m = getMessageFromPool();
        m.message = handler.obtainMessage(what, obj);
        return m;
    }

    public static SystemMessage getMessageFromPool() {
        // Always a new message; the library reuses messages from a pool.
        return new SystemMessage();
    }
}
