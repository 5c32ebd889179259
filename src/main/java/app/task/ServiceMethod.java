package app.task;

import http.CallFactory;

/** One service method: each invocation makes an HttpCall and hands it to {@link #adapt}. */
public abstract class ServiceMethod {
    private final RequestFactory requests;
    private final CallFactory calls;
    private final ResponseConverter converter;

    protected ServiceMethod(RequestFactory requests, CallFactory calls, ResponseConverter converter) {
        this.requests = requests;
        this.calls = calls;
        this.converter = converter;
    }

    public Object invoke(Object[] args) {
        // Each invocation gets its own HttpCall, so invocations never share an okhttp call.
        return adapt(new HttpCall(requests, args, calls, converter), args);
    }

    protected abstract Object adapt(HttpCall call, Object[] args);
}
