package palette;

import android.graphics.Bitmap;

/** A loaded image with the colour extracted from its palette. */
public final class PaletteBitmap {
    public final Bitmap bitmap;
    /**
     * A packed ARGB int, as swatch rgb values are.
     */
    public final int color;

    public PaletteBitmap(Bitmap bitmap, int color) {
        this.bitmap = bitmap;
        this.color = color;
    }
}
