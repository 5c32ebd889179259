package app.emoji;

/**
 * A false from matches ends the scan; getResult is read after that.
 */
public interface EmojiFilter {
    // Inspects the text in [start, end); returning false stops further processing
    boolean matches(CharSequence charSequence, int start, int end, MatchState state);

    // Returns the result of the processing
    Object getResult();
}
