// Stands in for an obfuscated string-builder helper.
package a0;

public final class f_2 {
    public static StringBuilder o(String s) {
        return new StringBuilder(s);
    }
}
