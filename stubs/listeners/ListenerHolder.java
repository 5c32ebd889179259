// Stands in for a holder of listener subscriptions and their reference cleaner.
package listeners;

public class ListenerHolder {
    public Subscription[] items;
    public listeners.ReferenceCleaner cleaner;
}
