/*
 * Thin wrappers over androidx ColorUtils for luminance, contrast ratio and LAB conversion, plus a
 * scratch LAB array for each thread.
 */
package artwork;

import androidx.core.graphics.ColorUtils;

/** WCAG luminance/contrast and LAB conversions for the artwork colours. */
public final class ContrastUtils {
    private static final ThreadLocal<double[]> LAB = ThreadLocal.withInitial(() -> new double[3]);

    public static double luminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }

    public static double contrast(int fg, int bg) {
        return ColorUtils.calculateContrast(fg, bg);
    }

    public static double[] tempLab() {
        // Returns the same three-element array on every call from one thread, so the next user on
        // that thread overwrites its contents.
        return LAB.get();
    }

    public static void colorToLab(int color, double[] out) {
        ColorUtils.colorToLAB(color, out);
    }

    public static int labToColor(double l, double a, double b) {
        return ColorUtils.LABToColor(l, a, b);
    }
}
