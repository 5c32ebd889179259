/*
 * Supplies a Target with a fixed size: the size is checked once in the constructor and handed
 * straight to any size callback, the attached ImageRequest lives in a field, and the lifecycle
 * hooks do nothing. Most hooks are final, so subclasses must supply onLoadStarted and
 * onResourceReady and may override only onLoadCleared.
 */
package app.image.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SizeReadyCallback;

import format.Messages;

import request.ImageRequest;

import util.Dimensions;

public abstract class BaseTarget implements Target {
    public final int height;
    public final int width;
    public ImageRequest request;

    /**
     * Throws IllegalArgumentException when Dimensions.isValid rejects the pair, so a built target
     * never holds rejected dimensions.
     */
    public BaseTarget(int width, int height) {
        if (Dimensions.isValid(width, height)) {
            this.width = width;
            this.height = height;
        } else {
            throw new IllegalArgumentException(Messages.concat("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: ", width, height, " and height: "));
        }
    }

    @Override
    public final void getSize(SizeReadyCallback callback) {
        callback.onSizeReady(this.width, this.height);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void removeCallback(SizeReadyCallback callback) {
    }

    @Override
    public final void setRequest(ImageRequest request) {
        this.request = request;
    }

    @Override
    public final ImageRequest getRequest() {
        return this.request;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
