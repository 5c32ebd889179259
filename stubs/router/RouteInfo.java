// Stands in for mediarouter's ProviderInfo (the router's record of one provider).
package router;

public final class RouteInfo {
    public final RouteProviderConnection provider;

    public RouteInfo(RouteProviderConnection provider) {
        this.provider = provider;
    }
}
