// Stands in for the player library's system handler message.
package exoplayer;

import android.os.Message;

public final class SystemMessage {
    public Message message;

    public void sendToTarget() {
        message.sendToTarget();
    }
}
