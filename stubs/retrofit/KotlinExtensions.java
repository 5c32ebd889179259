// Stands in for Retrofit's KotlinExtensions entry points, called with an explicit continuation; calls the real ones.
package retrofit;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import retrofit2.Call;

public final class KotlinExtensions {
    public static <T> Object await(Call<T> call, Continuation<? super T> c) {
        return retrofit2.KotlinExtensions.await(call, c);
    }

    public static Object awaitUnit(Call<Unit> call, Continuation<? super Unit> c) {
        return retrofit2.KotlinExtensions.awaitUnit(call, c);
    }

    public static Object suspendAndThrow(Throwable t, Continuation<?> c) {
        return retrofit2.KotlinExtensions.suspendAndThrow(t, c);
    }
}
