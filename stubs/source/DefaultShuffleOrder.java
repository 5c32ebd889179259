// Stands in for the player library's default shuffle order.
package source;

import java.util.Arrays;
import java.util.Random;

public final class DefaultShuffleOrder {
    public final int[] shuffled;
    public final Random random;

    public DefaultShuffleOrder(int[] shuffled, Random random) {
        this.shuffled = shuffled;
        this.random = random;
    }

    /**
     * No insertion index: acts like the library's cloneAndInsert at index 0, shifting each old
     * index up.
     */
    public DefaultShuffleOrder cloneAndInsert(int count) {
        int[] at = new int[count], order = new int[count], n = new int[shuffled.length + count];
        for (int i = 0; i < count; i++) {
            at[i] = random.nextInt(shuffled.length + 1);
            int s = random.nextInt(i + 1);
            order[i] = order[s];
            order[s] = i;
        }
        Arrays.sort(at);
        for (int k = 0, i = 0, j = 0; k < n.length; k++) {
            if (i < count && at[i] == j) n[k] = order[i++];
            else n[k] = shuffled[j] >= 0 ? shuffled[j++] + count : shuffled[j++];
        }
        return new DefaultShuffleOrder(n, new Random(random.nextLong()));
    }
}
