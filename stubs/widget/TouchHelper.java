// Stands in for ItemTouchHelper (its RecyclerView, callback and running recover animations).
package widget;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public class TouchHelper {
    public RecyclerView recyclerView;
    public ItemTouchHelper.Callback callback;
    public final List<RecoverAnimation> recoverAnimations = new ArrayList<>();
}
