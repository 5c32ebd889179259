/*
 * Defines what an image load writes to: it supplies its size through a callback, stores and
 * returns its ImageRequest, and hears when a load starts, fails, is cleared or delivers a
 * resource.
 */
package app.image.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SizeReadyCallback;

import lifecycle.LifecycleHooks;

import request.ImageRequest;

import transition.ResourceTransition;

public interface Target extends LifecycleHooks {
    void onLoadFailed(Drawable drawable);

    void getSize(SizeReadyCallback callback);

    void removeCallback(SizeReadyCallback callback);

    void setRequest(ImageRequest request);

    void onLoadCleared(Drawable drawable);

    ImageRequest getRequest();

    void onLoadStarted(Drawable drawable);

    void onResourceReady(Object resource, ResourceTransition transition);
}
