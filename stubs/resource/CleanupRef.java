// Stands in for a weak reference to a cached resource that is released once collected.
package resource;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class CleanupRef extends WeakReference<Object> {
    public CleanupRef(Object referent, ReferenceQueue<Object> q) {
        super(referent, q);
    }
}
