// Stands in for kotlinx.coroutines' safeIsDispatchNeeded/safeDispatch helpers.
package scheduling;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchSupport {
    public static boolean isDispatchNeeded(CoroutineDispatcher d, CoroutineContext ctx) {
        return d.isDispatchNeeded(ctx);
    }

    public static void dispatch(CoroutineDispatcher d, CoroutineContext ctx, Runnable block) {
        // No exception wrapping, unlike kotlinx.coroutines' safeDispatch.
        d.dispatch(ctx, block);
    }
}
