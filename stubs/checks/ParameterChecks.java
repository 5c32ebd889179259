// Stands in for Kotlin's Intrinsics.checkNotNullParameter (arguments reversed).
package checks;

public final class ParameterChecks {
    public static void requireNotNull(String name, Object value) {
        // The message leaves out the method name that Kotlin's check includes.
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
    }
}
