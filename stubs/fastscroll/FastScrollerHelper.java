// Stands in for the fast-scroller library's scroller state (thumb, track, drag).
package fastscroll;

import android.graphics.Rect;
import android.view.View;

public class FastScrollerHelper {
    public View thumbView;
    public View trackView;
    public boolean enabled = true;
    public boolean dragging;
    public float downX, downY, lastY, dragStartY;
    public int touchSlop, dragStartThumbOffset, thumbOffset, thumbHeight;
    public final Rect padding = new Rect();

    public Rect getPadding() {
        return padding;
    }

    public boolean isInViewTouchTarget(View v, float x, float y) {
        int t = v.getTop() + (int) v.getTranslationY();
        return x >= v.getLeft() && x < v.getRight() && y >= t && y < t + v.getHeight();
    }

    public void scrollToThumbOffset(int offset) {
        thumbOffset = Math.max(0, Math.min(offset, trackView.getHeight() - padding.top - padding.bottom - thumbHeight));
        thumbView.setTranslationY(padding.top + thumbOffset);
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
        thumbView.setPressed(dragging);
        trackView.setPressed(dragging);
    }
}
