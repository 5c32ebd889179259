package app.emoji;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.ExecutorCallbackCall;
import retrofit2.Response;

/** Callback of the wrapped call's delegate: hands each result to the caller's callback on the callback executor. */
public final class CallHolder implements Callback {
    public final ExecutorCallbackCall wrappedCall;
    private final Callback delegate;

    public CallHolder(ExecutorCallbackCall wrappedCall, Callback delegate) {
        this.wrappedCall = wrappedCall;
        this.delegate = delegate;
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The caller's callback runs on the callback executor, not on the thread that delivered
        // the result.
        wrappedCall.callbackExecutor.execute(new TaskRunner(this, delegate, response, 1));
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        wrappedCall.callbackExecutor.execute(new TaskRunner(this, delegate, t, 2));
    }
}
