// Stands in for a library's default connection factory.
package util;

public final class DefaultConnectionFactory {
    public static final DefaultConnectionFactory INSTANCE = new DefaultConnectionFactory();
}
