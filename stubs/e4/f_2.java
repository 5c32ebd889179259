// Stands in for the palette library's swatch: colour, population and HSL.
package e4;

import androidx.core.graphics.ColorUtils;

public final class f_2 {
    public final int d;
    public final int e;

    public f_2(int d, int e) {
        this.d = d;
        this.e = e;
    }

    public float[] b() {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(d, hsl);
        return hsl;
    }
}
