/*
 * Runs one of three jobs before each draw of a view tree, chosen by kind with the matching object
 * in source: kind 0 waits until a ViewSizeResolver's view has a usable size and hands it to every
 * queued SizeReadyCallback, kind 1 has a CoordinatorLayout recheck its children, and other kinds
 * watch a FabRotationTracker's view for rotation changes. Every branch returns true, so no draw is
 * cancelled.
 */
package app.image.target;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.request.target.SizeReadyCallback;

import fab.FabRotationTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final int kind;
    public final Object source;

    public ViewPreDrawListener(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * Holds the resolver only weakly, so a listener left on the view tree does not keep it alive;
     * once it is collected, the kind 0 branch does nothing.
     */
    public ViewPreDrawListener(ViewSizeResolver target) {
        this.kind = 0;
        this.source = new WeakReference(target);
    }

    @Override
    public final boolean onPreDraw() {
        switch (kind) {
            case 0:
                if (Log.isLoggable("ViewTarget", 2)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                ViewSizeResolver resolver = (ViewSizeResolver) ((WeakReference) source).get();
                if (resolver != null) {
                    ArrayList callbacks = resolver.callbacks;
                    View view = resolver.view;
                    if (!callbacks.isEmpty()) {
                        ViewGroup.LayoutParams widthParams = view.getLayoutParams();
                        int width = resolver.resolveDimension(view.getWidth(), widthParams != null ? widthParams.width : 0, view.getPaddingRight() + view.getPaddingLeft());
                        ViewGroup.LayoutParams heightParams = view.getLayoutParams();
                        int height = resolver.resolveDimension(view.getHeight(), heightParams != null ? heightParams.height : 0, view.getPaddingBottom() + view.getPaddingTop());
                        // Notify waiting callbacks once both dimensions are known, then stop listening
                        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                            // Iterates over a copy, so a callback that changes callbacks inside
                            // onSizeReady cannot break the loop with a
                            // ConcurrentModificationException.
                            for (Object callback : new ArrayList(callbacks)) {
                                ((SizeReadyCallback) callback).onSizeReady(width, height);
                            }
                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            // Listeners cannot be removed from a dead ViewTreeObserver, so removal
                            // is skipped then; the field and list are still cleared, so later
                            // pre-draws do nothing.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(resolver.preDrawListener);
                            }
                            resolver.preDrawListener = null;
                            callbacks.clear();
                        }
                    }
                }
                return true;
            case 1:
                androidx.coordinatorlayout.widget.CoordinatorLayoutAccess.onChildViewsChanged((CoordinatorLayout) source, 0);
                return true;
            default:
                FabRotationTracker tracker = (FabRotationTracker) source;
                float rotation = tracker.view.getRotation();
                // Stores the new rotation before notifying, so onRotationChanged fires once per
                // change rather than on every frame.
                if (tracker.rotation != rotation) {
                    tracker.rotation = rotation;
                    tracker.onRotationChanged();
                }
                return true;
        }
    }
}
