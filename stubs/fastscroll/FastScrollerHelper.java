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
    public int touchSlop, dragStartThumbOffset, thumbOffset, thumbHeight, minTouchTargetSize;
    public final Rect padding = new Rect();

    public Rect getPadding() {
        return padding;
    }

    public boolean isInViewTouchTarget(View v, float x, float y) {
        int l = v.getLeft(), r = v.getRight(), t = v.getTop() + (int) v.getTranslationY(), b = t + v.getHeight();
        int dw = Math.max(0, minTouchTargetSize - (r - l)) / 2, dh = Math.max(0, minTouchTargetSize - (b - t)) / 2;
        return x >= l - dw && x < r + dw && y >= t - dh && y < b + dh;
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
