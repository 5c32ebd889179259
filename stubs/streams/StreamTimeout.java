// Stands in for okio's Timeout.
package streams;

public class StreamTimeout {
}
