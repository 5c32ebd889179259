// Stands in for the drag callback that turns an out-of-bounds distance into a scroll step.
package widget;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollEffect {
    public int consumeScroll(RecyclerView rv, int viewSize, int outOfBounds, long msSinceStart) {
        int dir = (int) Math.signum(outOfBounds);
        float ratio = Math.min(1f, Math.abs(outOfBounds) / (float) Math.max(1, viewSize));
        // Linear easing here; ItemTouchHelper.Callback eases size and time ratios with t^5.
        int step = (int) (dir * 20 * ratio * (0.2f + 0.8f * Math.min(1f, msSinceStart / 2000f)));
        return step == 0 ? dir : step;
    }
}
