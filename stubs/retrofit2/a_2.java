// Stands in for Retrofit's KotlinExtensions entry points, called with an explicit continuation.
package retrofit2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class a_2 {
    public static <T> Object a(Call<T> call, Continuation<? super T> c) {
        return KotlinExtensions.await(call, c);
    }

    public static Object b(Call<Unit> call, Continuation<? super Unit> c) {
        return KotlinExtensions.awaitUnit(call, c);
    }

    public static Object c(Throwable t, Continuation<?> c) {
        return KotlinExtensions.suspendAndThrow(t, c);
    }
}
