// Stands in for a messenger-service client registration and its server's client table.
package browser;

import android.os.IBinder;
import java.util.HashMap;

public class ClientRegistration {
    public static class Server {
        public final HashMap<IBinder, Object> clients = new HashMap<>();
    }

    public static class Handle {
        public Object target;
    }

    public Server server;
    public Handle messenger;
}
