// Stands in for the drag-and-drop helper of a list; it auto-scrolls while an item is dragged past an edge.
package widget;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;

public class DragHelper {
    public ChildHolder selected;
    public long startTime = Long.MIN_VALUE;
    public Rect rect;
    public float startX, startY, dx, dy;
    public ScrollEffect scrollEffect = new ScrollEffect();
    public final Runnable scrollRunnable = new app.lyrics.tasks.DispatchRunnable(11, this);
    public RecyclerView recyclerView;

    public void notifyDragged(ChildHolder h) {
    }
}
