package app.emoji;

import emoji2.MetadataItem;

/** Glyph flags of one emoji (bits 0-1 state, 4 excluded) and its metadata row. */
public final class MatchState {
    public int flags;
    private final MetadataItem table;

    /**
     * The metadata row is fixed per instance; only flags change.
     */
    public MatchState(MetadataItem table) {
        this.table = table;
    }

    public MetadataItem table() {
        return table;
    }
}
