// Stands in for the player library's media-source holder snapshot: uid and source.
package z1;

public final class z_2 {
    public final Object a;
    public final g2.a_2 b;

    public z_2(Object a, g2.a_2 b) {
        this.a = a;
        this.b = b;
    }
}
