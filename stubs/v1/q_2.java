// Stands in for the player library's system handler message.
package v1;

import android.os.Message;

public final class q_2 {
    public Message a;

    public void b() {
        a.sendToTarget();
    }
}
