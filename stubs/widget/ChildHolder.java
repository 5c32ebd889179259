// Stands in for a list item holder.
package widget;

import android.view.View;

public class ChildHolder {
    public final View itemView;

    public ChildHolder(View itemView) {
        this.itemView = itemView;
    }
}
