// Stands in for the player library's DecoderCounters.
package exoplayer;

public final class DecoderCounters {
    public int droppedBufferCount;
    public int renderedOutputBufferCount;
}
