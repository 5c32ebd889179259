/*
 * Reads the current theme's accent colour through the context, giving 0 when the theme does not
 * define it.
 */
package android.support.v4.media;

import android.content.Context;
import android.content.res.TypedArray;

/** Theme colour helpers. */
public final class ThemeColors {
    public static int accent(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }
}
