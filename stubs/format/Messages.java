// Stands in for Kotlin's string-template concatenation helper.
package format;

public final class Messages {
    public static String concat(String head, int a, int b, String mid) {
        return head + a + mid + b;
    }
}
