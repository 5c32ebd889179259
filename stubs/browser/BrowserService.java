// Stands in for MediaBrowserServiceCompat (the service the platform proxy is attached to).
package browser;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BrowserService extends Service {
    public android.support.v4.media.d_2 impl;

    @Override
    public void onCreate() {
        impl = new android.support.v4.media.d_2(this);
        impl.i();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
