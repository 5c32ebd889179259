/*
 * Holds the position of a walk through an emoji node tree that starts at root. reset returns the
 * walk to its start, and isVariationSelectorNext reads a flag from the current node's metadata.
 */
package app.emoji;

import emoji2.MetadataItem;

import java.nio.ByteBuffer;

public final class EmojiCursor {
    public final EmojiNode root;
    public EmojiNode node;
    public int state = 1;
    public int codePoint;
    public int index;
    public EmojiNode current;

    public void reset() {
        state = 1;
        current = root;
        index = 0;
    }

    // True when field 6 of the current node's metadata table is set, otherwise when the code point is U+FE0F
    public boolean isVariationSelectorNext() {
        MetadataItem item = current.metadata.table();
        int fieldOffset = item.offset(6);

        // An offset of 0 means field 6 is absent, so only the code point check decides.
        if (fieldOffset != 0) {
            ByteBuffer buf = item.buffer;
            int offset = fieldOffset + item.position;
            byte val = buf.get(offset);
            if (val != 0) {
                return true;
            }
        }
        return codePoint == 65039;
    }

    public EmojiCursor(EmojiNode root) {
        this.root = root;
        current = root;
    }
}
