// Stands in for the player library's default shuffle order.
package g2;

import java.util.Arrays;
import java.util.Random;

public final class b1_2 {
    public final int[] b;
    public final Random a;

    public b1_2(int[] b, Random a) {
        this.b = b;
        this.a = a;
    }

    public b1_2 a(int count) {
        int[] at = new int[count], order = new int[count], n = new int[b.length + count];
        for (int i = 0; i < count; i++) {
            at[i] = a.nextInt(b.length + 1);
            int s = a.nextInt(i + 1);
            order[i] = order[s];
            order[s] = i;
        }
        Arrays.sort(at);
        for (int k = 0, i = 0, j = 0; k < n.length; k++) {
            if (i < count && at[i] == j) n[k] = order[i++];
            else n[k] = b[j] >= 0 ? b[j++] + count : b[j++];
        }
        return new b1_2(n, new Random(a.nextLong()));
    }
}
