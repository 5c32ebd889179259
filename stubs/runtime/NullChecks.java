// Stands in for kotlin.jvm.internal.Intrinsics (renamed).
package runtime;

import kotlin.UninitializedPropertyAccessException;

public final class NullChecks {
    public static void checkNotNullParameter(String name, Object value) {
        // The message omits the calling method that Kotlin's Intrinsics adds.
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
    }

    public static void checkNotNullValue(String expression, Object value) {
        if (value == null) throw new NullPointerException(expression + " must not be null");
    }

    public static void checkNotNull(Object value) {
        if (value == null) throw new NullPointerException();
    }

    public static void throwUninitialized(String property) {
        throw new UninitializedPropertyAccessException("lateinit property " + property + " has not been initialized");
    }
}
