// Accessor for ViewPager's package-private members.
package androidx.viewpager.widget;

public final class ViewPagerAccess {
    public static void setScrollState(ViewPager p, int state) {
        p.setScrollState(state);
    }

    public static void populate(ViewPager p) {
        p.populate();
    }

    public static void dataSetChanged(ViewPager p) {
        p.dataSetChanged();
    }
}
