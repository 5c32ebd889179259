// Stands in for mediarouter's RegisteredMediaRouteProvider (a route-provider service and its binding).
package router;

import android.content.ComponentName;
import android.content.Context;
import java.util.ArrayList;
import java.util.Collection;

public final class RouteProviderConnection {
    public final ComponentName componentName;
    public Object controllerCallback;
    public Object callback;
    public Object connection;
    public Object discoveryRequest;
    public final Collection<Object> controllers = new ArrayList<>();
    public boolean started;

    public RouteProviderConnection(Context context, ComponentName componentName) {
        this.componentName = componentName;
    }

    public void updateBinding() {
        if (started && (discoveryRequest != null || !controllers.isEmpty())) bind();
        else unbind();
    }

    /**
     * Does nothing here, unlike mediarouter, which binds to the provider service.
     */
    public void bind() {
    }

    public void unbind() {
        connection = null;
    }

    public void setDiscoveryRequest(Object request) {
        discoveryRequest = request;
        updateBinding();
    }
}
