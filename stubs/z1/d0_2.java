// Stands in for the player library's set-media-sources message payload.
package z1;

import java.util.List;

public final class d0_2 {
    public d0_2(List holders, g2.b1_2 shuffleOrder, int windowIndex, long positionUs) {
    }
}
