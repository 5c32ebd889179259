/*
 * Shows a loaded image in an ImageView, where kind decides how publish treats the result: 0 means
 * a Bitmap, any other value a Drawable.
 */
package app.image.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageViewTarget extends ViewBackedTarget {

    public final int kind;

    public ImageViewTarget(ImageView imageView, int kind) {
        super(imageView);
        this.kind = kind;
    }

    @Override
    public final void publish(Object obj) {
        // A result of the other type fails the cast with ClassCastException.
        switch (kind) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                view.setImageBitmap(bitmap);
                return;
            default:
                Drawable drawable = (Drawable) obj;
                view.setImageDrawable(drawable);
                return;
        }
    }
}
