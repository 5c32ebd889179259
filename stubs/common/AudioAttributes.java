// Stands in for the player library's AudioAttributes value.
package common;

public class AudioAttributes {
    public final int contentType;

    public AudioAttributes(int contentType) {
        this.contentType = contentType;
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses only contentType, unlike media3, which compares every field.
        return o instanceof AudioAttributes && ((AudioAttributes) o).contentType == contentType;
    }

    @Override
    public int hashCode() {
        return contentType;
    }
}
