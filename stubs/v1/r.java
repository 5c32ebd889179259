// Stands in for the player library's system handler wrapper.
package v1;

import android.os.Handler;

public final class r {
    public final Handler a;

    public r(Handler a) {
        this.a = a;
    }

    public q_2 a(int what, Object obj) {
        q_2 m = b();
        m.a = a.obtainMessage(what, obj);
        return m;
    }

    public static q_2 b() {
        return new q_2();
    }
}
