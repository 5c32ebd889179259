/*
 * Process-wide holder of emoji metadata: the app assigns instance, get returns it, and load runs
 * the loader without overlapping runs, publishing the result to metadata.
 */
package app.emoji;

import emoji2.MetadataRepoLoaderCallback;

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
        // Fails fast until instance has been assigned.
        if (m == null) throw new IllegalStateException("EmojiManager is not initialized");
        return m;
    }

    public void load() {
        synchronized (this) {
            // Repeat calls return here while a load runs or after one succeeded; loader.load
            // itself runs outside the lock.
            if (started) return;
            started = true;
        }
        loader.load(new MetadataRepoLoaderCallback() {
            @Override
            public void onFailed(Throwable t) {
                synchronized (EmojiManager.this) {
                    // Clearing the flag lets a later load call try again.
                    started = false;
                }
            }

            @Override
            public void onLoaded(EmojiMetadata m) {
                metadata = m;
            }
        });
    }
}
