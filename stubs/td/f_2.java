// Stands in for Kotlin's parameter null check (name first).
package td;

public final class f_2 {
    public static void f(String name, Object value) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
    }
}
