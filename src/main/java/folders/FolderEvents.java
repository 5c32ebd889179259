package folders;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** The folder screen's event stream: scan progress and messages go to its observers. */
public class FolderEvents {
    public final Channel channel = new Channel();

    public static final class Channel {
        /**
         * Copy-on-write: an observer added during send is not called in that pass, and iteration
         * never throws ConcurrentModificationException.
         */
        private final List<Consumer<Object>> observers = new CopyOnWriteArrayList<>();

        public void observe(Consumer<Object> observer) {
            observers.add(observer);
        }

        /**
         * Delivered synchronously on the caller's thread, in registration order. An observer that
         * throws stops delivery to the rest.
         */
        public void send(Object event) {
            for (Consumer<Object> observer : observers) {
                observer.accept(event);
            }
        }
    }
}
