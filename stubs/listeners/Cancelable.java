// Stands in for a cancellation handle of a listener subscription.
package listeners;

public interface Cancelable {
    void cancel(Object token);
}
