// Stands in for a holder of listener subscriptions and their reference cleaner.
package g2;

public class ListenerHolder {
    public Subscription[] items;
    public a0.ReferenceCleaner cleaner;
}
