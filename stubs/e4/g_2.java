// Stands in for the palette library's palette: swatches, the dominant one, and the best swatch per target.
package e4;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class g_2 {
    public final List<f_2> a;
    public final f_2 d;
    final HashMap<h_2, f_2> best = new HashMap<>();

    g_2(List<f_2> a) {
        this.a = a;
        f_2 top = null;
        for (f_2 s : a) if (top == null || s.e > top.e) top = s;
        d = top;
        HashSet<f_2> used = new HashSet<>();
        for (h_2 t : h_2.ALL) {
            f_2 pick = null;
            float max = 0;
            for (f_2 s : a) {
                float[] hsl = s.b();
                if (used.contains(s) || !t.fits(hsl)) continue;
                float sc = t.score(hsl, s.e, top.e);
                if (pick == null || sc > max) {
                    pick = s;
                    max = sc;
                }
            }
            if (pick != null) used.add(pick);
            best.put(t, pick);
        }
    }

    public f_2 b(h_2 target) {
        return best.get(target);
    }
}
