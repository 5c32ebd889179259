// Stands in for Material's RelativeCornerSize.
package shape;

import android.graphics.RectF;

public final class RelativeCornerSize implements CornerSize {
    public final float percent;

    public RelativeCornerSize(float percent) {
        this.percent = percent;
    }

    /**
     * Uses the shorter side; Material uses only the height.
     */
    @Override
    public float getSize(RectF b) {
        return percent * Math.min(b.width(), b.height());
    }
}
