// Stands in for a list item holder.
package i4;

import android.view.View;

public class ChildHolder {
    public final View itemView;

    public ChildHolder(View itemView) {
        this.itemView = itemView;
    }
}
