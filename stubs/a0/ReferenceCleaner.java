// Stands in for a weak-reference cleaner (drains a reference queue, disposes its queue subscription).
package a0;

import java.util.ArrayList;

public class ReferenceCleaner {
    public Object queue;
    public Object current;
    public final ArrayList<Object> cleaned = new ArrayList<>();

    public void cleanUp(l9.CleanupRef ref) {
        cleaned.add(ref);
        ref.clear();
    }
}
