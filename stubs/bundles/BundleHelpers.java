// Stands in for androidx.core.os.BundleKt (bundleOf).
package bundles;

import android.os.Bundle;

import kotlin.Pair;

public final class BundleHelpers {
    public static Bundle bundleOf(Pair... pairs) {
        Bundle b = new Bundle();
        for (Pair p : pairs) {
            String key = (String) p.getFirst();
            Object v = p.getSecond();
            // Unlike bundleOf, handles only Long and String values.
            if (v instanceof Long) b.putLong(key, (Long) v);
            else b.putString(key, (String) v);
        }
        return b;
    }
}
