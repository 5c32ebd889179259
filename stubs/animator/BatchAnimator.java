// Stands in for DefaultItemAnimator's batched pending-animation runner.
package animator;

import animation.ItemInfo;
import java.util.ArrayList;

public abstract class BatchAnimator {
    public final ArrayList<ArrayList<ItemInfo>> batches = new ArrayList<>();

    public abstract void animateItem(ItemInfo info);
}
