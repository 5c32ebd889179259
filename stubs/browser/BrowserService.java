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
        impl.onCreate();
    }

    public void setSessionToken(android.support.v4.media.session.MediaSessionCompat.Token token) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new app.task.DispatchTask(token, 12, impl));
    }

    /**
     * onBind always gives null here, unlike MediaBrowserServiceCompat, which returns its browser
     * binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
