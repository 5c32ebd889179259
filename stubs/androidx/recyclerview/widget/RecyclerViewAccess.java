// Accessor for RecyclerView's package-private members.
package androidx.recyclerview.widget;

import android.graphics.Rect;
import android.view.View;

public final class RecyclerViewAccess {
    public static RecyclerView recyclerView(RecyclerView.LayoutManager lm) {
        return lm.mRecyclerView;
    }

    public static Rect getItemDecorInsetsForChild(RecyclerView rv, View child) {
        return rv.getItemDecorInsetsForChild(child);
    }

    public static boolean checkForGaps(StaggeredGridLayoutManager lm) {
        return lm.checkForGaps();
    }
}
