// Accessor for CoordinatorLayout's package-private onChildViewsChanged.
package androidx.coordinatorlayout.widget;

public final class CoordinatorLayoutAccess {
    public static void q(CoordinatorLayout c, int type) {
        c.onChildViewsChanged(type);
    }
}
