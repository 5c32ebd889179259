// Stands in for mediarouter's provider-watcher package receiver.
package androidx.mediarouter.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class f_2 extends BroadcastReceiver {
    public final Object target;

    public f_2(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((app.media.route.MediaRouteProviderManager) target).refreshServices();
    }
}
