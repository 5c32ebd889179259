// Stands in for the fast-scroller's touch callback.
package listeners;

import android.view.MotionEvent;

public interface TouchEventListener {
    boolean onDragTouch(MotionEvent event);
}
