package app.lock;

/** The cross-process file lock of a key, named "<key>.lck". */
public final class LockHelper {
    public final String lockFile;

    public LockHelper(String key) {
        lockFile = key + ".lck";
    }
}
