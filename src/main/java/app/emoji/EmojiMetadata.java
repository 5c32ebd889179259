package app.emoji;

/** The loaded emoji metadata repository. */
public final class EmojiMetadata {
}
