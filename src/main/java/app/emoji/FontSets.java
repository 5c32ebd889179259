/*
 * Returns the emoji exclusion sets from EmojiExclusions unchanged.
 */
package app.emoji;

import emoji2.EmojiExclusions;
import java.util.Set;

public abstract class FontSets {

    public static Set<int[]> getSets() {
        return EmojiExclusions.getEmojiExclusions();
    }
}
