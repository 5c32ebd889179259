// Stands in for the media library's byte-array reader (ParsableByteArray).
package mediautil;

public final class ParsableByteArray {
    public byte[] data;
    public int position;

    public ParsableByteArray(byte[] data) {
        this.data = data;
    }

    public void skipBytes(int n) {
        position += n;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }
}
