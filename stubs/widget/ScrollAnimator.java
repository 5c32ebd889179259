// Stands in for a fast-scroller fade animator (states: 1 fading in, 2 shown, 3 fading out).
package widget;

import android.animation.ValueAnimator;

public class ScrollAnimator {
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public int state;
}
