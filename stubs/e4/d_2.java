// Stands in for the palette library's builder: scales the bitmap, buckets the region's allowed colours (5 bits per channel) and keeps the 16 most populous.
package e4;

import android.graphics.Bitmap;
import androidx.core.graphics.ColorUtils;
import java.util.ArrayList;
import java.util.HashMap;

public final class d_2 {
    public interface Filter {
        boolean isAllowed(int rgb, float[] hsl);
    }

    public final ArrayList f = new ArrayList();
    public int d = 112 * 112;
    public int e = -1;
    final Bitmap bitmap;
    int left, right, bottom;

    public d_2(Bitmap bitmap) {
        this.bitmap = bitmap;
        right = bitmap.getWidth();
        bottom = bitmap.getHeight();
    }

    public void b(int left, int right, int bottom) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }

    public g_2 a() {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        double scale = d > 0 && w * h > d ? Math.sqrt((double) d / (w * h)) : e > 0 && Math.max(w, h) > e ? (double) e / Math.max(w, h) : 1;
        Bitmap bm = scale < 1 ? Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(w * scale), (int) Math.ceil(h * scale), false) : bitmap;
        int l = (int) (left * scale), r = Math.min(bm.getWidth(), (int) Math.ceil(right * scale)), bt = Math.min(bm.getHeight(), (int) Math.ceil(bottom * scale));
        HashMap<Integer, long[]> buckets = new HashMap<>();
        float[] hsl = new float[3];
        for (int y = 0; y < bt; y++) {
            for (int x = l; x < r; x++) {
                int c = bm.getPixel(x, y) | 0xFF000000;
                ColorUtils.colorToHSL(c, hsl);
                boolean ok = true;
                for (Object o : f) ok &= ((Filter) o).isAllowed(c, hsl);
                if (!ok) continue;
                long[] s = buckets.computeIfAbsent((c >> 9 & 0x7C00) | (c >> 6 & 0x3E0) | (c >> 3 & 0x1F), k -> new long[4]);
                s[0] += c >> 16 & 0xFF;
                s[1] += c >> 8 & 0xFF;
                s[2] += c & 0xFF;
                s[3]++;
            }
        }
        ArrayList<f_2> swatches = new ArrayList<>();
        for (long[] s : buckets.values()) swatches.add(new f_2(0xFF000000 | (int) (s[0] / s[3]) << 16 | (int) (s[1] / s[3]) << 8 | (int) (s[2] / s[3]), (int) s[3]));
        swatches.sort((p, q) -> q.e - p.e);
        return new g_2(new ArrayList<>(swatches.subList(0, Math.min(16, swatches.size()))));
    }
}
