// Stands in for a weak-reference cleaner (drains a reference queue, disposes its queue subscription).
package listeners;

import java.util.ArrayList;

public class ReferenceCleaner {
    public Object queue;
    public Object current;
    public final ArrayList<Object> cleaned = new ArrayList<>();

    public void cleanUp(resource.CleanupRef ref) {
        cleaned.add(ref);
        ref.clear();
    }
}
