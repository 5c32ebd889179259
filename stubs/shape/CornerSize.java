// Stands in for Material's CornerSize.
package shape;

import android.graphics.RectF;

public interface CornerSize {
    float getSize(RectF bounds);
}
