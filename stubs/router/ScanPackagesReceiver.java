// Stands in for mediarouter's provider-watcher package receiver (RegisteredMediaRouteProviderWatcher's mScanPackagesReceiver).
package router;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ScanPackagesReceiver extends BroadcastReceiver {
    public final Object target;

    public ScanPackagesReceiver(int kind, Object target) {
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ((app.media.route.MediaRouteProviderManager) target).refreshServices();
    }
}
