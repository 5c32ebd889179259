// Stands in for the lifecycle library's ViewModelStore.
package androidx.lifecycle;

import java.util.HashMap;

public class e1_2 {
    public final HashMap<String, z0_2> models = new HashMap<>();
}
