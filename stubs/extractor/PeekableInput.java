// Stand-in for a media library's ExtractorInput (peeking only).
package extractor;

import java.io.IOException;

public interface PeekableInput {
    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
}
