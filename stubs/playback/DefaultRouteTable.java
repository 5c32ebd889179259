// Stands in for a library's default route table.
package playback;

public final class DefaultRouteTable {
    public static final DefaultRouteTable INSTANCE = new DefaultRouteTable();
}
