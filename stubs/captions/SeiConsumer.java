// Stands in for the player library's SEI reader callback.
package captions;

public interface SeiConsumer {
    void consume(long presentationTimeUs, mediautil.ParsableByteArray data);
}
