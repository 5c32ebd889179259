// Stands in for a view that remembers its measured height.
package widget;

import android.content.Context;
import android.view.View;

public class SizedView extends View {
    public int measuredHeight;

    public SizedView(Context c) {
        super(c);
    }
}
