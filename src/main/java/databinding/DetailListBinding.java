/*
 * Creates a bare LinearLayout in code to serve as the list's empty view; nothing is inflated.
 */
package databinding;

import android.content.Context;
import android.widget.LinearLayout;

public class DetailListBinding {
    public final LinearLayout emptyView;

    public DetailListBinding(Context context) {
        emptyView = new LinearLayout(context);
    }
}
