package app.emoji;

import androidx.core.view.n0;

/** Glyph flags of one emoji (bits 0-1 state, 4 excluded) and its metadata row. */
public final class MatchState {
    public int flags;
    private final n0 table;

    public MatchState(n0 table) {
        this.table = table;
    }

    public n0 table() {
        return table;
    }
}
