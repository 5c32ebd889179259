// Stands in for the player library's listener event.
package mediautil;

public interface ListenerEvent {
    void invoke(Object listener);
}
