// Stands in for emoji2's metadata-loader callback (EmojiCompat.MetadataRepoLoaderCallback).
package emoji2;

public abstract class MetadataRepoLoaderCallback {
    public abstract void onFailed(Throwable t);

    public abstract void onLoaded(app.emoji.EmojiMetadata metadata);
}
