// Stands in for the fast-scroller's touch handler marker.
package handlers;

public interface TouchHandler {
}
