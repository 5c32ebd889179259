// Stands in for emoji2's reader of the platform emoji-consistency set (EmojiExclusions).
package emoji2;

import java.util.Collections;
import java.util.Set;

public final class EmojiExclusions {
    @SuppressWarnings("unchecked")
    public static Set<int[]> getEmojiExclusions() {
        try {
            Set<Object> set = (Set<Object>) Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet").invoke(null);
            for (Object o : set) if (!(o instanceof int[])) return Collections.emptySet();
            return (Set<int[]>) (Set<?>) set;
        } catch (Throwable t) {
            return Collections.emptySet();
        }
    }
}
