// Stands in for the player library's handler wrapper.
package mediautil;

public interface HandlerWrapper {
}
