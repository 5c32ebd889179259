// Stands in for mediarouter's GlobalMediaRouter.
package router;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class RouterCore {
    public static final class CallbackHandler extends Handler {
        CallbackHandler() {
            super(Looper.getMainLooper());
        }

        public void post(int what, Object obj) {
            obtainMessage(what, obj).sendToTarget();
        }
    }

    public final CallbackHandler callbackHandler = new CallbackHandler();
    public final List<RouteInfo> providerRecords = new ArrayList<>();
    public boolean mediaRoute2Enabled;

    public void addProvider(RouteProviderConnection provider, boolean treatIdsAsUnique) {
        if (findProvider(provider) == null) providerRecords.add(new RouteInfo(provider));
    }

    public RouteInfo findProvider(RouteProviderConnection provider) {
        for (RouteInfo r : providerRecords) if (r.provider == provider) return r;
        return null;
    }

    /**
     * Empty here, unlike mediarouter, which rebuilds the provider's routes from the descriptor.
     */
    public void updateProviderContents(RouteInfo info, Object descriptor) {
    }
}
