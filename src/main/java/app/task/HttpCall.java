/*
 * Adapts one lazily made okhttp call to Retrofit's Call: the request comes from RequestFactory
 * with the stored arguments, the raw call from CallFactory, and successful bodies from
 * ResponseConverter. execute, enqueue, request and timeout share the same raw call, and clone
 * gives a new, unstarted one.
 */
package app.task;

import http.CallFactory;
import java.io.IOException;
import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A retrofit2.Call over the okhttp call made from the request factory; bodies go through the converter. */
public final class HttpCall implements Call<Object> {
    private final RequestFactory requests;
    private final Object[] args;
    private final CallFactory calls;
    private final ResponseConverter converter;
    private okhttp3.Call raw;
    private volatile boolean canceled;

    HttpCall(RequestFactory requests, Object[] args, CallFactory calls, ResponseConverter converter) {
        this.requests = requests;
        this.args = args;
        this.calls = calls;
        this.converter = converter;
    }

    private synchronized okhttp3.Call raw() {
        // Made once under the lock, so concurrent callers share one raw call; okhttp runs a call
        // only once, so retries go through clone.
        if (raw == null) raw = calls.newCall(requests.create(args));
        return raw;
    }

    private Response<Object> parse(okhttp3.Response r) throws IOException {
        // Non-2xx responses keep the raw body and skip the converter.
        if (!r.isSuccessful()) return Response.error(r.body(), r);
        return Response.success(converter.convert(r.body()), r);
    }

    @Override
    public Response<Object> execute() throws IOException {
        return parse(raw().execute());
    }

    @Override
    public void enqueue(Callback<Object> callback) {
        raw().enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response r) {
                Response<Object> response;
                // A converter failure goes to onFailure instead of escaping on okhttp's callback
                // thread; the return keeps onResponse from also running.
                try {
                    response = parse(r);
                } catch (Throwable t) {
                    callback.onFailure(HttpCall.this, t);
                    return;
                }
                callback.onResponse(HttpCall.this, response);
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callback.onFailure(HttpCall.this, e);
            }
        });
    }

    @Override
    public synchronized boolean isExecuted() {
        // True once the raw call exists, whichever method created it.
        return raw != null;
    }

    @Override
    public void cancel() {
        // The flag is volatile and set first, so isCanceled sees it without taking the lock.
        canceled = true;
        synchronized (this) {
            if (raw != null) raw.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public HttpCall clone() {
        return new HttpCall(requests, args, calls, converter);
    }

    @Override
    public Request request() {
        return raw().request();
    }

    @Override
    public Timeout timeout() {
        return raw().timeout();
    }
}
