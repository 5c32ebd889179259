package app.task;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Locale;
import okhttp3.Request;
import retrofit2.Invocation;

/** Builds a service method's HTTP request; the url's %s slots take the call's arguments. */
public class RequestFactory {
    private static final Method INVOKE;

    static {
        try {
            // Looked up once; ServiceMethod.invoke must keep this signature or class
            // initialisation fails.
            INVOKE = ServiceMethod.class.getMethod("invoke", Object[].class);
        } catch (NoSuchMethodException e) {
            throw new AssertionError(e);
        }
    }

    private final String method;
    private final String url;

    public RequestFactory(String method, String url) {
        this.method = method;
        this.url = url;
    }

    // Tagged with the Invocation, as Retrofit's requests are; await reads it for a null body.
    Request create(Object[] args) {
        // Example: url "/emoji/%s" with args {"smile"} gives "/emoji/smile"; Locale.ROOT keeps
        // formatting independent of the device language. The body is always null, so only methods
        // OkHttp allows without a body, such as GET, fit.
        return new Request.Builder().url(String.format(Locale.ROOT, url, args)).method(method, null)
                .tag(Invocation.class, Invocation.of(INVOKE, Arrays.asList(args))).build();
    }
}
