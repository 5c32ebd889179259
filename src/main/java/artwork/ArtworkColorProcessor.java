package artwork;

import android.graphics.drawable.Drawable;
import e4.f_2;

/** Picks a background colour and readable text colours from artwork (TaskRunner kind 5, on a worker thread). */
public final class ArtworkColorProcessor {
    public static final ThreadLocal<double[]> tempArray = new ThreadLocal<>();
    public final e4.d_2.Filter defaultFilter = (rgb, hsl) -> !isExcludedColor(hsl);
    public Drawable artwork;
    public float[] backgroundHsl;
    public int backgroundColor;
    public int primaryTextColor;
    public int secondaryTextColor;

    public static boolean isExcludedColor(float[] hsl) {
        return hsl[2] <= 0.08f || hsl[2] >= 0.9f;
    }

    public static int selectForegroundColor(f_2 moreVibrant, f_2 vibrant, f_2 moreMuted, f_2 muted, f_2 dominant, int fallback) {
        f_2 c = pick(moreVibrant, vibrant, true);
        if (c == null) c = pick(muted, moreMuted, false);
        if (c == null) return enough(dominant) ? dominant.d : fallback;
        if (c != dominant && (float) c.e / dominant.e < 0.01f && dominant.b()[1] > 0.19f) return dominant.d;
        return c.d;
    }

    private static f_2 pick(f_2 first, f_2 second, boolean vibrant) {
        if (enough(first) && enough(second)) {
            float fraction = (float) first.e / second.e;
            return vibrant ? (fraction < 1f ? second : first) : (first.b()[1] * fraction > second.b()[1] ? first : second);
        }
        return enough(first) ? first : enough(second) ? second : null;
    }

    private static boolean enough(f_2 s) {
        return s != null && s.e / (float) (150 * 150) > 0.002f;
    }
}
