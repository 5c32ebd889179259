// Stands in for a listener subscription with a cancel handle.
package listeners;

public class Subscription {
    public listeners.Cancelable cancelable;
    public Object token;
    public Object listener;
    public boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }
}
