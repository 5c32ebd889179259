/*
 * Image-load target bound to an ImageView: placeholder, error and cleared drawables go straight
 * onto the view, the finished resource goes to the subclass's publish, and size queries go to a
 * ViewSizeResolver that can wait for layout. The request is only stored so it can be read back,
 * and the lifecycle callbacks do nothing.
 */
package app.image.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SizeReadyCallback;

import request.ImageRequest;
import transition.ResourceTransition;

/** A target that shows loads in an ImageView sized by the view; subclasses publish the resource. */
public abstract class ViewBackedTarget implements Target {
    public final ImageView view;
    private final ViewSizeResolver sizeResolver;
    private ImageRequest request;

    public ViewBackedTarget(ImageView view) {
        this.view = view;
        sizeResolver = new ViewSizeResolver(view);
    }

    public abstract void publish(Object resource);

    @Override
    public void onResourceReady(Object resource, ResourceTransition transition) {
        // The transition is ignored; publish decides how the resource is shown.
        publish(resource);
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        // A null drawable here clears the view's image.
        view.setImageDrawable(drawable);
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @Override
    public void getSize(SizeReadyCallback callback) {
        sizeResolver.getSize(callback);
    }

    @Override
    public void removeCallback(SizeReadyCallback callback) {
        // Drops a callback still waiting for layout, so a cancelled load is not told a size.
        sizeResolver.removeCallback(callback);
    }

    @Override
    public void setRequest(ImageRequest request) {
        this.request = request;
    }

    @Override
    public ImageRequest getRequest() {
        return request;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
