// Stands in for the player library's internal player: its message handler.
package z1;

import android.os.Handler;
import android.os.Looper;

public final class g0_2 {
    public final v1.r r = new v1.r(new Handler(Looper.getMainLooper()));
}
