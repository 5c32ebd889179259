package app.image.target;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.bumptech.glide.request.target.SizeReadyCallback;

import java.util.ArrayList;

import util.Dimensions;

/** Finds a view's size for an image load, waiting for layout through a pre-draw listener. */
public final class ViewSizeResolver {
    public final ArrayList<SizeReadyCallback> callbacks = new ArrayList<>();
    public final View view;
    public ViewTreeObserver.OnPreDrawListener preDrawListener;

    public ViewSizeResolver(View view) {
        this.view = view;
    }

    public void getSize(SizeReadyCallback cb) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int w = resolveDimension(view.getWidth(), lp != null ? lp.width : 0, view.getPaddingLeft() + view.getPaddingRight());
        int h = resolveDimension(view.getHeight(), lp != null ? lp.height : 0, view.getPaddingTop() + view.getPaddingBottom());
        // A known size is reported at once and the callback is not queued.
        if (Dimensions.isValid(w, h)) {
            cb.onSizeReady(w, h);
            return;
        }
        // A callback is queued once; the pre-draw listener is added only while none is registered.
        if (!callbacks.contains(cb)) callbacks.add(cb);
        if (preDrawListener == null) {
            preDrawListener = new ViewPreDrawListener(this);
            view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    public void removeCallback(SizeReadyCallback cb) {
        // Removing an unknown callback does nothing; the pre-draw listener stays registered.
        callbacks.remove(cb);
    }

    /** The size less padding from the layout params, else from the view; wrap_content once laid out = original size; else 0 (pending). */
    public int resolveDimension(int viewSize, int paramSize, int paddingSize) {
        // Example: params 200 with padding 16 gives 184; MATCH_PARENT (-1) and WRAP_CONTENT (-2)
        // fall through to the measured size.
        if (paramSize - paddingSize > 0) return paramSize - paddingSize;
        if (viewSize - paddingSize > 0) return viewSize - paddingSize;
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, asking for the image's own size.
        if (!view.isLayoutRequested() && paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) return Integer.MIN_VALUE;
        return 0;
    }
}
