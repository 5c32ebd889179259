// Stands in for a listener subscription with a cancel handle.
package g2;

public class Subscription {
    public a2.Cancelable cancelable;
    public Object token;
    public Object listener;
    public boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }
}
