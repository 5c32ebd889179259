/*
 * Hands out one shared ReentrantLock per string key, so every KeyedLock built with the same key
 * holds the same lock object. The key-to-lock map is static and guarded by a shared monitor, so
 * two constructors running at once cannot create two locks for one key. The fair flag only decides
 * whether a LockHelper for the key is also created.
 */
package app.lock;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

import sync.SyncMonitor;

public final class KeyedLock {
    public static final SyncMonitor monitor;
    public static final LinkedHashMap locks;
    public final ReentrantLock lock;
    public final LockHelper helper;

    public KeyedLock(String key, boolean fair) {
        ReentrantLock chosenLock;
        SyncMonitor syncMonitor = monitor;
        // One shared ReentrantLock per key, created on first use
        synchronized (syncMonitor) {
            LinkedHashMap linkedHashMap = locks;
            Object existing = linkedHashMap.get(key);

            ReentrantLock reentrantLock;
            if (existing == null) {
                existing = new ReentrantLock();
                linkedHashMap.put(key, existing);
            }

            reentrantLock = (ReentrantLock) existing;
            
            chosenLock = reentrantLock;
        }

        LockHelper lockHelper = null;
        
        this.lock = chosenLock;

        if (fair) {
            lockHelper = new LockHelper(key);
        }

        // helper stays null when fair is false.
        this.helper = lockHelper;
    }
    
    static {
        monitor = new SyncMonitor(2);
        locks = new LinkedHashMap();
    }
}
