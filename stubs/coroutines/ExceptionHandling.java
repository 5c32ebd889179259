// Stands in for kotlinx.coroutines' internal uncaught-exception routing.
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

public final class ExceptionHandling {
    public static void handleException(CoroutineContext ctx, Throwable t) {
        CoroutineExceptionHandlerKt.handleCoroutineException(ctx, t);
    }
}
