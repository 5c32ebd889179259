// Stands in for Kotlin's ArraysKt.asList.
package collections;

import java.util.Arrays;
import java.util.List;

public final class ArrayHelpers {
    public static <T> List<T> listOf(T[] a) {
        return Arrays.asList(a);
    }
}
