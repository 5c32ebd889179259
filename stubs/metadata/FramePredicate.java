// Stands in for the player library's ID3 frame predicate.
package metadata;

public interface FramePredicate {
    boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
}
