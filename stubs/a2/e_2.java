// Stands in for the "artwork colours ready" listener.
package a2;

public interface e_2 {
    void a(artwork.ArtworkColorProcessor processor);
}
