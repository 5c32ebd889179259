// Stands in for androidx NavDestination.
package navigation;

import android.os.Bundle;

public class Destination {
    public DestinationGraph parent;
    public final Info info = new Info();
    public final Bundle defaultArguments = new Bundle();

    public Destination(int id) {
        info.id = id;
    }

    public Bundle withDefaultArguments(Bundle args) {
        if (args == null && defaultArguments.isEmpty()) return null;
        Bundle merged = new Bundle(defaultArguments);
        if (args != null) merged.putAll(args);
        return merged;
    }

    public int[] buildIdPath(Destination previous) {
        java.util.ArrayDeque<Integer> ids = new java.util.ArrayDeque<>();
        Destination cur = this;
        do {
            DestinationGraph p = cur.parent;
            if (previous != null && previous.parent != null && p == previous.parent) {
                ids.addFirst(cur.info.id);
                break;
            }
            if (p == null || p.start != cur) ids.addFirst(cur.info.id);
            if (p == previous) break;
            cur = p;
        } while (cur != null);
        int[] out = new int[ids.size()];
        int i = 0;
        for (int id : ids) out[i++] = id;
        return out;
    }

    public static class Info {
        public int id;
    }
}
