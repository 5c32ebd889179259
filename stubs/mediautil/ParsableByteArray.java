// Stands in for the media library's byte-array reader (ParsableByteArray).
package mediautil;

public final class ParsableByteArray {
    public byte[] data;
    public int position;
    public int limit;

    /**
     * Limit stays 0 here; the library sets data.length.
     */
    public ParsableByteArray(byte[] data) {
        this.data = data;
    }

    public void reset(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        position = 0;
    }

    public void skipBytes(int n) {
        position += n;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }
}
