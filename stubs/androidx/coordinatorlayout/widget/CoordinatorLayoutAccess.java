// Accessor for CoordinatorLayout's package-private onChildViewsChanged.
package androidx.coordinatorlayout.widget;

public final class CoordinatorLayoutAccess {
    public static void onChildViewsChanged(CoordinatorLayout c, int type) {
        c.onChildViewsChanged(type);
    }
}
