// Stands in for the player library's set-media-sources message payload.
package z1;

import java.util.List;

public final class d0_2 {
    public final List holders;
    public final g2.b1_2 shuffleOrder;
    public final int windowIndex;
    public final long positionUs;

    public d0_2(List holders, g2.b1_2 shuffleOrder, int windowIndex, long positionUs) {
        this.holders = holders;
        this.shuffleOrder = shuffleOrder;
        this.windowIndex = windowIndex;
        this.positionUs = positionUs;
    }
}
