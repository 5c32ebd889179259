// Stands in for a merged lambda runnable; kind 24 tells the listener the artwork colours are ready.
package a2;

public final class q_2 implements Runnable {
    public final Object a;
    public final Object b;

    public q_2(Object a, int kind, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        ((e_2) b).a((artwork.ArtworkColorProcessor) a);
    }
}
