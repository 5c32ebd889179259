// Stands in for a disposable subscription.
package n2;

public interface Disposable {
    void dispose();
}
