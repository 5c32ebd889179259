// Stands in for the player library's media-source holder: the source and a fresh uid.
package z1;

public final class v0_2 {
    public final g2.a_2 a;
    public final Object b = new Object();

    public v0_2(g2.a_2 a, boolean lazyPreparation) {
        this.a = a;
    }
}
