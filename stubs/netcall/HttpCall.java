// Stands in for OkHttp's RealCall.
package netcall;

public final class HttpCall {
    public final net.HttpClient client;

    public HttpCall(net.HttpClient client, app.analytics.MediaPeriodQueueTracker request) {
        this.client = client;
    }
}
