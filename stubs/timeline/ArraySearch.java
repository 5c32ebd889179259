// Stands in for the player library's binarySearchCeil (not kept in bounds).
package timeline;

import java.util.Arrays;

public class ArraySearch {
    public static int ceilIndex(long[] array, long value, boolean inclusive) {
        int i = Arrays.binarySearch(array, value);
        if (i < 0) return ~i;
        while (++i < array.length && array[i] == value) {
        }
        return inclusive ? i - 1 : i;
    }
}
