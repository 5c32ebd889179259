// Stands in for the platform's text-contrast colour helpers (ContrastColorUtil, once NotificationColorUtil).
package util;

import androidx.core.graphics.ColorUtils;

/**
 * Shifts a colour's lightness toward a 4.5 contrast ratio; this stub fixes that ratio, while the
 * platform helpers take the minimum ratio as an argument.
 */
public final class ContrastColorUtil {
    public static int changeColorLightness(int color, int deltaL) {
        double[] lab = new double[3];
        ColorUtils.colorToLAB(color, lab);
        return ColorUtils.LABToColor(Math.max(0, Math.min(100, lab[0] + deltaL)), lab[1], lab[2]);
    }

    public static int findContrastColor(int fg, int bg) {
        if (ColorUtils.calculateContrast(fg, bg) >= 4.5) return fg;
        double[] lab = new double[3];
        ColorUtils.colorToLAB(fg, lab);
        double low = 0, high = lab[0];
        for (int i = 0; i < 15 && high - low > 0.00001; i++) {
            double l = (low + high) / 2;
            if (ColorUtils.calculateContrast(ColorUtils.LABToColor(l, lab[1], lab[2]), bg) > 4.5) low = l;
            else high = l;
        }
        return ColorUtils.LABToColor(low, lab[1], lab[2]);
    }

    public static int findContrastColorAgainstDark(int fg, int bg) {
        if (ColorUtils.calculateContrast(fg, bg) >= 4.5) return fg;
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(fg, hsl);
        float low = hsl[2], high = 1;
        for (int i = 0; i < 15 && high - low > 0.00001; i++) {
            hsl[2] = (low + high) / 2;
            if (ColorUtils.calculateContrast(ColorUtils.HSLToColor(hsl), bg) > 4.5) high = hsl[2];
            else low = hsl[2];
        }
        hsl[2] = high;
        return ColorUtils.HSLToColor(hsl);
    }
}
