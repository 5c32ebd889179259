// Stands in for MediaBrowserServiceCompat's platform MediaBrowserService proxy.
package browser;

import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.service.media.MediaBrowserService;
import android.support.v4.media.d_2;
import java.util.List;

public class BrowserServiceProxy extends MediaBrowserService {
    private final d_2 impl;

    public BrowserServiceProxy(d_2 impl, BrowserService service) {
        this.impl = impl;
        attachBaseContext(service);
    }

    @Override
    @SuppressWarnings("unchecked")
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        Bundle extras = new Bundle();
        if (getSessionToken() == null) ((List<Bundle>) impl.k).add(extras);
        return new BrowserRoot("/", extras);
    }

    /**
     * Always sends null here; the real proxy asks the compat service for children.
     */
    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowser.MediaItem>> result) {
        result.sendResult(null);
    }
}
