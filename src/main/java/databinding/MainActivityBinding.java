/*
 * Builds the main screen in code instead of inflating XML: a vertical LinearLayout with a content
 * container on top and a panel below it.
 */
package databinding;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** The screen's content above the now-playing panel, which stays hidden until a queue plays. */
public class MainActivityBinding {
    public final LinearLayout root;
    public final FrameLayout container;
    public final FrameLayout panel;

    public MainActivityBinding(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(context);
        panel = new FrameLayout(context);
        panel.setVisibility(View.GONE);
        // A height of 0 with weight 1 gives the container whatever height the wrap-content panel
        // leaves free, so the container shrinks when the panel is shown.
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(panel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
