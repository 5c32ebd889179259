// Stands in for ItemTouchHelper (its RecyclerView and running recover animations).
package widget;

import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public class TouchHelper {
    public RecyclerView recyclerView;
    public final List<RecoverAnimation> recoverAnimations = new ArrayList<>();
}
