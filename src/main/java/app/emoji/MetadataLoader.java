/*
 * Starts an asynchronous load and reports its outcome to the given callback.
 */
package app.emoji;

import emoji2.MetadataRepoLoaderCallback;

public interface MetadataLoader {
    void load(MetadataRepoLoaderCallback callback);
}
