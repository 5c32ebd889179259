// Stands in for the player library's extractor track output.
package extractor;

import mediautil.ParsableByteArray;

public interface TrackOutput {
    void sampleData(ParsableByteArray data, int length, int sampleDataPart);

    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
