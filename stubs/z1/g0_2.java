// Stands in for the player library's internal player: its message handler, handled by the player's callback.
package z1;

import android.os.Handler;
import android.os.Looper;

public final class g0_2 {
    public final v1.r r;

    public g0_2(Handler.Callback callback) {
        r = new v1.r(new Handler(Looper.getMainLooper(), callback));
    }
}
