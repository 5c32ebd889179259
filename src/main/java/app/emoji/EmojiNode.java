package app.emoji;

/** Trie node of emoji code points; metadata is set where a complete emoji ends. */
public final class EmojiNode {
    /**
     * Null on nodes that are only a prefix of a longer emoji.
     */
    public MatchState metadata;
}
