// Stands in for the HTTP client's executor-callback call: the wrapped call and the executor callbacks run on.
package ag;

import java.util.concurrent.Executor;

public final class o_2 {
    public final Executor callbackExecutor;
    public final retrofit2.Call l;

    public o_2(Executor callbackExecutor, retrofit2.Call l) {
        this.callbackExecutor = callbackExecutor;
        this.l = l;
    }
}
