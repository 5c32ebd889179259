package app.task;

/**
 * Implementations choose how the raw call is wrapped for the service method's caller.
 */
public interface CallAdapter {
    /** Returns a retrofit2.Call for the raw call. */
    Object adapt(HttpCall call);
}
