/*
 * Filters out very dark and very light palette colours and picks a foreground colour from
 * swatches, preferring vibrant, then muted, then dominant, then the given fallback.
 */
package artwork;

import android.graphics.drawable.Drawable;
import palette.Palette;
import palette.Swatch;

/** Picks a background colour and readable text colours from artwork (TaskRunner kind 5, on a worker thread). */
public final class ArtworkColorProcessor {
    public static final ThreadLocal<double[]> tempArray = new ThreadLocal<>();
    public final Palette.Filter defaultFilter = (rgb, hsl) -> !isExcludedColor(hsl);
    public Drawable artwork;
    public float[] backgroundHsl;
    public int backgroundColor;
    public int primaryTextColor;
    public int secondaryTextColor;

    public static boolean isExcludedColor(float[] hsl) {
        // Lightness at or below 0.08, or at or above 0.9, is excluded: 0.5 passes, while 0.95 does
        // not.
        return hsl[2] <= 0.08f || hsl[2] >= 0.9f;
    }

    public static int selectForegroundColor(Swatch moreVibrant, Swatch vibrant, Swatch moreMuted, Swatch muted, Swatch dominant, int fallback) {
        Swatch c = pick(moreVibrant, vibrant, true);
        if (c == null) c = pick(muted, moreMuted, false);
        if (c == null) return enough(dominant) ? dominant.rgb : fallback;
        // A rare pick loses to a saturated dominant swatch: population 50 against 6000 is about
        // 0.008, under 0.01, so with dominant saturation above 0.19 the dominant swatch is used.
        if (c != dominant && (float) c.population / dominant.population < 0.01f && dominant.getHsl()[1] > 0.19f) return dominant.rgb;
        return c.rgb;
    }

    private static Swatch pick(Swatch first, Swatch second, boolean vibrant) {
        if (enough(first) && enough(second)) {
            float fraction = (float) first.population / second.population;
            // Vibrant pair: the second wins only when the first is less populous; muted pair: the
            // first wins when its saturation times the population ratio beats the second's
            // saturation.
            return vibrant ? (fraction < 1f ? second : first) : (first.getHsl()[1] * fraction > second.getHsl()[1] ? first : second);
        }
        return enough(first) ? first : enough(second) ? second : null;
    }

    private static boolean enough(Swatch s) {
        // Needs more than 0.2% of a 150 by 150 area, that is a population over 45.
        return s != null && s.population / (float) (150 * 150) > 0.002f;
    }
}
