// Stands in for the palette library's palette: swatches, the dominant one, and the best swatch per target.
package palette;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class Palette {
    public interface Filter {
        boolean isAllowed(int rgb, float[] hsl);
    }

    public final List<Swatch> swatches;
    public final Swatch dominantSwatch;
    final HashMap<Target, Swatch> best = new HashMap<>();

    Palette(List<Swatch> swatches) {
        this.swatches = swatches;
        Swatch top = null;
        for (Swatch s : swatches) if (top == null || s.population > top.population) top = s;
        dominantSwatch = top;
        HashSet<Swatch> used = new HashSet<>();
        for (Target t : Target.ALL) {
            Swatch pick = null;
            float max = 0;
            for (Swatch s : swatches) {
                float[] hsl = s.getHsl();
                if (used.contains(s) || !t.fits(hsl)) continue;
                float sc = t.score(hsl, s.population, top.population);
                if (pick == null || sc > max) {
                    pick = s;
                    max = sc;
                }
            }
            if (pick != null) used.add(pick);
            best.put(t, pick);
        }
    }

    public Swatch getSwatchForTarget(Target target) {
        return best.get(target);
    }
}
