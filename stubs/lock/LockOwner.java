// Stands in for a library object used only as a lock monitor.
package lock;

public class LockOwner {
}
