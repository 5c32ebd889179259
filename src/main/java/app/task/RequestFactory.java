package app.task;

import java.util.Locale;
import okhttp3.Request;

/** Builds a service method's HTTP request; the url's %s slots take the call's arguments. */
public class RequestFactory {
    private final String method;
    private final String url;

    public RequestFactory(String method, String url) {
        this.method = method;
        this.url = url;
    }

    Request create(Object[] args) {
        return new Request.Builder().url(String.format(Locale.ROOT, url, args)).method(method, null).build();
    }
}
