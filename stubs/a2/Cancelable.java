// Stands in for a cancellation handle of a listener subscription.
package a2;

public interface Cancelable {
    void cancel(Object token);
}
