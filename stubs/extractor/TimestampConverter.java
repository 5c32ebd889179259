// Stands in for the player library's seek-timestamp converter.
package extractor;

public interface TimestampConverter {
    long toTargetTime(long timeUs);
}
