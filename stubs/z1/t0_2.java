// Stands in for the player library's forwarding media-source event listener.
package z1;

public final class t0_2 {
    public final Owner b;

    public t0_2(Owner b) {
        this.b = b;
    }

    public static final class Owner {
        public Object i;
    }
}
