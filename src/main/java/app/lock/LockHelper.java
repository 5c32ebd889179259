package app.lock;

/** The cross-process lock helper of a key, built only for a fair KeyedLock. */
public final class LockHelper {
    /**
     * The key is not kept; an instance carries no state.
     */
    public LockHelper(String key) {
    }
}
