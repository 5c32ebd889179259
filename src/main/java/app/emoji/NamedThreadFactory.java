package app.emoji;

import java.util.concurrent.ThreadFactory;

/** Makes threads with the given name at the highest priority. */
public final class NamedThreadFactory implements ThreadFactory {
    private final String name;

    /**
     * kind is ignored; every thread gets the same name.
     */
    public NamedThreadFactory(String name, int kind) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, name);
        t.setPriority(Thread.MAX_PRIORITY);
        return t;
    }
}
