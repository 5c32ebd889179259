package app.emoji;

import android.graphics.Typeface;

/** The loaded emoji metadata repository. */
public final class EmojiMetadata {
    /**
     * FontMetadataLoader only reports metadata whose typeface is non-null.
     */
    public Typeface typeface;
}
