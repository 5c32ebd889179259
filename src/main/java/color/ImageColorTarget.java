package color;

import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

import palette.PaletteBitmap;

/** Shows the loaded image and hands on the colour extracted from it. */
public abstract class ImageColorTarget extends ImageViewTarget<PaletteBitmap> {
    public ImageColorTarget(ImageView view, int kind) {
        super(view);
    }

    @Override
    protected void setResource(PaletteBitmap resource) {
        // A null resource changes neither the image nor the colour callback.
        if (resource == null) return;
        view.setImageBitmap(resource.bitmap);
        // The bitmap is shown before the colour is handed on.
        onColorReady(resource.color);
    }

    public abstract void onColorReady(int color);
}
