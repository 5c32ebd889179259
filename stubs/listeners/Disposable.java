// Stands in for a disposable subscription.
package listeners;

public interface Disposable {
    void dispose();
}
