// Stands in for the fast-scroller's touch callback.
package listeners;

public interface TouchEventListener {
}
