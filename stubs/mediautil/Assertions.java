// Stands in for the player library's Assertions.
package mediautil;

public final class Assertions {
    public static void checkState(boolean b) {
        if (!b) throw new IllegalStateException();
    }

    public static <T> T checkNotNull(T t) {
        if (t == null) throw new NullPointerException();
        return t;
    }
}
