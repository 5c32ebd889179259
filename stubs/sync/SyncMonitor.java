// Stands in for a plain lock object.
package sync;

public final class SyncMonitor {
    public SyncMonitor(int kind) {
    }
}
