// Stands in for an obfuscated library task (com.bumptech.glide.j) that is run while a lock owner's monitor is held.
package lock;

public abstract class LockedTask {
    public abstract void run();
}
