// Stands in for the palette library's builder (Palette.Builder): scales the bitmap, buckets the region's allowed colours (5 bits per channel) and keeps the 16 most populous.
package palette;

import android.graphics.Bitmap;
import androidx.core.graphics.ColorUtils;
import java.util.ArrayList;
import java.util.HashMap;

public final class PaletteBuilder {
    /**
     * Starts empty; the library's builder adds a default filter.
     */
    public final ArrayList filters = new ArrayList();
    public int resizeArea = 112 * 112;
    public int resizeMaxDimension = -1;
    final Bitmap bitmap;
    int left, right, bottom;

    public PaletteBuilder(Bitmap bitmap) {
        this.bitmap = bitmap;
        right = bitmap.getWidth();
        bottom = bitmap.getHeight();
    }

    /**
     * No top edge: rows start at 0, whereas the library's region has four sides.
     */
    public void setRegion(int left, int right, int bottom) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    public Palette generate() {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        double scale = resizeArea > 0 && w * h > resizeArea ? Math.sqrt((double) resizeArea / (w * h))
                : resizeMaxDimension > 0 && Math.max(w, h) > resizeMaxDimension ? (double) resizeMaxDimension / Math.max(w, h) : 1;
        Bitmap bm = scale < 1 ? Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(w * scale), (int) Math.ceil(h * scale), false) : bitmap;
        int l = (int) (left * scale), r = Math.min(bm.getWidth(), (int) Math.ceil(right * scale)), bt = Math.min(bm.getHeight(), (int) Math.ceil(bottom * scale));
        HashMap<Integer, long[]> buckets = new HashMap<>();
        float[] hsl = new float[3];
        for (int y = 0; y < bt; y++) {
            for (int x = l; x < r; x++) {
                int c = bm.getPixel(x, y) | 0xFF000000;
                ColorUtils.colorToHSL(c, hsl);
                boolean ok = true;
                for (Object o : filters) ok &= ((Palette.Filter) o).isAllowed(c, hsl);
                if (!ok) continue;
                long[] s = buckets.computeIfAbsent((c >> 9 & 0x7C00) | (c >> 6 & 0x3E0) | (c >> 3 & 0x1F), k -> new long[4]);
                s[0] += c >> 16 & 0xFF;
                s[1] += c >> 8 & 0xFF;
                s[2] += c & 0xFF;
                s[3]++;
            }
        }
        ArrayList<Swatch> swatches = new ArrayList<>();
        for (long[] s : buckets.values()) swatches.add(new Swatch(0xFF000000 | (int) (s[0] / s[3]) << 16 | (int) (s[1] / s[3]) << 8 | (int) (s[2] / s[3]), (int) s[3]));
        swatches.sort((p, q) -> q.population - p.population);
        // Keeps the 16 most populous buckets; with more, the library merges them by median cut
        // instead.
        return new Palette(new ArrayList<>(swatches.subList(0, Math.min(16, swatches.size()))));
    }
}
