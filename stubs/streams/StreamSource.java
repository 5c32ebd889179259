// Stands in for okio's InputStream source (kind 1) and its buffered reader.
package streams;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import okio.ByteString;

public class StreamSource implements Closeable {
    private final DataInputStream in;

    public StreamSource(InputStream input, int kind, StreamTimeout timeout) {
        in = new DataInputStream(input);
    }

    public int readInt() throws IOException {
        return in.readInt();
    }

    public ByteString readBytes(int byteCount) throws IOException {
        byte[] b = new byte[byteCount];
        in.readFully(b);
        return ByteString.of(b);
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
