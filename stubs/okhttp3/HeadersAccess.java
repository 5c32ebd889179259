// Accessor for Headers' package-private name/value checks and Headers.Builder's addLenient.
package okhttp3;

public final class HeadersAccess {
    public static void checkName(String name) {
        Headers.checkName(name);
    }

    public static void checkValue(String value, String name) {
        Headers.checkValue(value, name);
    }

    public static Headers.Builder addLenient(Headers.Builder builder, String name, String value) {
        return builder.addLenient(name, value);
    }
}
