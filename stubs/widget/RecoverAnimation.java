// Stands in for ItemTouchHelper.RecoverAnimation.
package widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike ItemTouchHelper's version, this stub creates no animator.
 */
public class RecoverAnimation {
    public final RecyclerView.ViewHolder viewHolder;
    public boolean overridden;
    public boolean ended;

    public RecoverAnimation(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
}
