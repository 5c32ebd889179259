// Stands in for the player library's FlacStreamMetadata.
package extractor;

public final class FlacMetadata {
    public final int sampleRate;
    public final long totalSamples;

    public FlacMetadata(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }
}
