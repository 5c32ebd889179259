// Stands in for the Kotlin standard library's emptyMap().
package kotlin.collections;

import java.util.Collections;
import java.util.Map;

public class a_2 {
    public static Map<Object, Object> I0() {
        return Collections.emptyMap();
    }
}
