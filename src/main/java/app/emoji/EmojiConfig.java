package app.emoji;

/** Emoji configuration built for a font provider. */
public final class EmojiConfig {
    /**
     * Loader used to fetch the emoji metadata.
     */
    public final MetadataLoader metadataLoader;

    public EmojiConfig(MetadataLoader metadataLoader) {
        this.metadataLoader = metadataLoader;
    }
}
