// Stand-in for a media library's parsable byte array (scratch bytes only).
package buffer;

public class ScratchBuffer {
    public final byte[] data;

    public ScratchBuffer(int length) {
        data = new byte[length];
    }
}
