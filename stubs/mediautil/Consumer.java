// Stands in for the player library's consumer.
package mediautil;

public interface Consumer {
    void accept(Object o);
}
