// Stands in for the palette library's swatch (Palette.Swatch): colour, population and HSL.
package palette;

import androidx.core.graphics.ColorUtils;

public final class Swatch {
    public final int rgb;
    public final int population;

    public Swatch(int rgb, int population) {
        this.rgb = rgb;
        this.population = population;
    }

    public float[] getHsl() {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(rgb, hsl);
        return hsl;
    }
}
