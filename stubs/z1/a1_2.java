// Stands in for the player library's playlist timeline: one window per holder snapshot.
package z1;

import java.util.List;

public final class a1_2 extends common.Timeline {
    public final int d;

    public a1_2(List snapshots, g2.b1_2 shuffleOrder) {
        super(0, snapshots.stream().map(s -> ((z_2) s).a).toArray());
        d = snapshots.size();
    }

    public int a(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : 0;
    }
}
