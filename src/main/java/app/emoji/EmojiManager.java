package app.emoji;

/** Holds the configured metadata loader and starts the load once. */
public final class EmojiManager {
    public static volatile EmojiManager instance;
    private final MetadataLoader loader;
    private boolean started;
    public volatile EmojiMetadata metadata;

    public EmojiManager(MetadataLoader loader) {
        this.loader = loader;
    }

    public static EmojiManager get() {
        EmojiManager m = instance;
        if (m == null) throw new IllegalStateException("EmojiManager is not initialized");
        return m;
    }

    public void load() {
        synchronized (this) {
            if (started) return;
            started = true;
        }
        loader.load(new a5.b_2() {
            @Override
            public void m0(Throwable t) {
                synchronized (EmojiManager.this) {
                    started = false;
                }
            }

            @Override
            public void n0(EmojiMetadata m) {
                metadata = m;
            }
        });
    }
}
