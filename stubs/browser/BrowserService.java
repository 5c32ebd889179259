// Stands in for MediaBrowserServiceCompat (the service the platform proxy is attached to).
package browser;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BrowserService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
