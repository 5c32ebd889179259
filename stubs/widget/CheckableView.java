// Stands in for a checkable view that refreshes its drawable state from a posted callback.
package widget;

import android.content.Context;
import android.view.View;

public class CheckableView extends View {
    public Runnable pendingRunnable;

    public CheckableView(Context c) {
        super(c);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
